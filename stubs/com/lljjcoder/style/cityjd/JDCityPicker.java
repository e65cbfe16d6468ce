// Replaces com.lljjcoder.style.cityjd.JDCityPicker (citypickerview library): a small replacement
// written from this app's callers. A bottom dialog that lists provinces, then the chosen
// province's cities, then the chosen city's districts, and reports the three choices. Its data is
// a small file shipped beside it (cities.txt): real provinces, cities and districts with their
// administrative division codes.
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class JDCityPicker {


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

    /** Reads the provinces, cities and districts of the data file shipped beside this class. */
    private static ArrayList<ProvinceBean> buildProvinces() {
        ArrayList<ProvinceBean> provinces = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                JDCityPicker.class.getResourceAsStream("cities.txt"), StandardCharsets.UTF_8))) {
            ProvinceBean province = null;
            CityBean city = null;
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("#") || line.trim().isEmpty()) {
                    continue;
                }
                String[] entry = line.trim().split(" ", 2);
                if (line.startsWith("\t\t")) {
                    city.getDistrictList().add(new DistrictBean(entry[0], entry[1]));
                } else if (line.startsWith("\t")) {
                    city = new CityBean(entry[0], entry[1]);
                    province.getCityList().add(city);
                } else {
                    province = new ProvinceBean(entry[0], entry[1]);
                    provinces.add(province);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("city data missing", e);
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
