// Replaces com.lljjcoder.style.cityjd.JDCityPicker (citypickerview library): a small replacement
// written from this app's callers. A bottom dialog that lists provinces, then the chosen
// province's cities, then the chosen city's districts, and reports the three choices. Its data is
// a small list of real provinces, cities and districts with their administrative division codes,
// kept in code.
package com.lljjcoder.style.cityjd;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class JDCityPicker {

    /** Province code, name, then per city: code, name and "code:name" districts. */
    private static final String[][][] DATA = {
            {{"110000", "北京市"},
                    {"110100", "北京市", "110101:东城区", "110102:西城区", "110105:朝阳区", "110106:丰台区", "110108:海淀区"}},
            {{"310000", "上海市"},
                    {"310100", "上海市", "310101:黄浦区", "310104:徐汇区", "310105:长宁区", "310106:静安区", "310115:浦东新区"}},
            {{"440000", "广东省"},
                    {"440100", "广州市", "440103:荔湾区", "440104:越秀区", "440105:海珠区", "440106:天河区", "440111:白云区"},
                    {"440300", "深圳市", "440303:罗湖区", "440304:福田区", "440305:南山区", "440306:宝安区", "440307:龙岗区"}},
            {{"330000", "浙江省"},
                    {"330100", "杭州市", "330102:上城区", "330105:拱墅区", "330106:西湖区", "330108:滨江区"}},
            {{"510000", "四川省"},
                    {"510100", "成都市", "510104:锦江区", "510105:青羊区", "510106:金牛区", "510107:武侯区", "510108:成华区"}},
            {{"610000", "陕西省"},
                    {"610100", "西安市", "610102:新城区", "610103:碑林区", "610104:莲湖区", "610112:未央区", "610113:雁塔区", "610116:长安区"},
                    {"610300", "宝鸡市", "610302:渭滨区", "610303:金台区", "610304:陈仓区"},
                    {"610400", "咸阳市", "610402:秦都区", "610404:渭城区"}},
    };

    private Context mContext;
    private OnCityItemClickListener mListener;
    private ArrayList<ProvinceBean> mProvinces;

    public void init(Context context) {
        mContext = context;
        mProvinces = buildProvinces();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    /**
     * The provinces with their cities and districts. This replacement holds one list, so every
     * type gets the same one.
     */
    public ArrayList<ProvinceBean> getProvinceList(int type) {
        if (mProvinces == null) {
            mProvinces = buildProvinces();
        }
        return mProvinces;
    }

    public void showCityPicker() {
        if (mContext == null) {
            throw new IllegalStateException("JDCityPicker.init(Context) must be called first");
        }
        new PickerDialog(mContext, getProvinceList(0)).show();
    }

    private static ArrayList<ProvinceBean> buildProvinces() {
        ArrayList<ProvinceBean> provinces = new ArrayList<>();
        for (String[][] provinceData : DATA) {
            ProvinceBean province = new ProvinceBean(provinceData[0][0], provinceData[0][1]);
            for (int c = 1; c < provinceData.length; c++) {
                String[] cityData = provinceData[c];
                CityBean city = new CityBean(cityData[0], cityData[1]);
                for (int d = 2; d < cityData.length; d++) {
                    String[] district = cityData[d].split(":", 2);
                    city.getDistrictList().add(new DistrictBean(district[0], district[1]));
                }
                province.getCityList().add(city);
            }
            provinces.add(province);
        }
        return provinces;
    }

    /** One showing of the picker: level 0 lists provinces, 1 cities, 2 districts. */
    private class PickerDialog extends Dialog {

        private final List<ProvinceBean> mProvinceList;
        private final TextView[] mTabs = new TextView[3];
        private final ListView mListView;
        private int mLevel;
        private ProvinceBean mProvince;
        private CityBean mCity;

        PickerDialog(Context context, List<ProvinceBean> provinces) {
            super(context);
            mProvinceList = provinces;
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            int dp = Math.round(context.getResources().getDisplayMetrics().density);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);

            LinearLayout header = new LinearLayout(context);
            header.setGravity(Gravity.CENTER_VERTICAL);
            TextView title = new TextView(context);
            title.setText("所在地区");
            title.setTextSize(16);
            title.setTextColor(Color.BLACK);
            title.setGravity(Gravity.CENTER);
            header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            TextView cancel = new TextView(context);
            cancel.setText("取消");
            cancel.setPadding(16 * dp, 12 * dp, 16 * dp, 12 * dp);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
            header.addView(cancel);
            root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            LinearLayout tabs = new LinearLayout(context);
            for (int i = 0; i < mTabs.length; i++) {
                final int level = i;
                TextView tab = new TextView(context);
                tab.setPadding(12 * dp, 8 * dp, 12 * dp, 8 * dp);
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLevel(level);
                    }
                });
                tabs.addView(tab);
                mTabs[i] = tab;
            }
            root.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            mListView = new ListView(context);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onPicked(parent.getItemAtPosition(position));
                }
            });
            root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 320 * dp));
            setContentView(root);

            Window window = getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (mListener != null) {
                        mListener.onCancel();
                    }
                }
            });
            showLevel(0);
        }

        private void onPicked(Object item) {
            if (item instanceof ProvinceBean) {
                mProvince = (ProvinceBean) item;
                mCity = null;
                showLevel(1);
            } else if (item instanceof CityBean) {
                mCity = (CityBean) item;
                showLevel(2);
            } else if (item instanceof DistrictBean) {
                dismiss();
                if (mListener != null) {
                    mListener.onSelected(mProvince, mCity, (DistrictBean) item);
                }
            }
        }

        /** Lists the choices of a level; a level is reachable once the one above it is chosen. */
        private void showLevel(int level) {
            if ((level >= 1 && mProvince == null) || (level == 2 && mCity == null)) {
                return;
            }
            mLevel = level;
            List<?> items = level == 0 ? mProvinceList : level == 1 ? mProvince.getCityList() : mCity.getDistrictList();
            mListView.setAdapter(new ArrayAdapter<Object>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<Object>(items)));
            String[] names = {mProvince == null ? null : mProvince.getName(), mCity == null ? null : mCity.getName(), null};
            for (int i = 0; i < mTabs.length; i++) {
                TextView tab = mTabs[i];
                if (i < mLevel) {
                    tab.setVisibility(View.VISIBLE);
                    tab.setText(names[i]);
                    tab.setTextColor(Color.BLACK);
                } else if (i == mLevel) {
                    tab.setVisibility(View.VISIBLE);
                    tab.setText("请选择");
                    tab.setTextColor(Color.RED);
                } else {
                    tab.setVisibility(View.GONE);
                }
            }
        }
    }
}
