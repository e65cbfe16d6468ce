/*
 * Shows a 24-hour market summary and a K-line chart. onCreateView inflates the layout and binds
 * the annotated views through ButterKnife, and initData hides the back button, sets the title and
 * starts the request. The response fills the price, change, high, low and volume texts and
 * converts the k_line rows into KData for the chart. onDestroyView stops the chart's quota thread
 * and unbinds, which nulls every bound field, so late callbacks check tvName before touching
 * views.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseFragment;
import apst.to.mig.android_orderedmore2_apst.bean.LineBean;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.utils.LoadingDialog;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.ba.se.mvp.base.utlis.MyDateUtils;
import com.example.admin.klineview.kline.KData;
import com.example.admin.klineview.kline.KLineView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class MarketFragment extends BaseFragment {
    /**
     * Holds the binding created in onCreateView; unbind in onDestroyView clears the annotated view
     * fields.
     */
    Unbinder unbinder;
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ISAC)
    TextView tvISAC;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_green)
    TextView tvGreen;
    @BindView(R.id.tv_hight)
    TextView tvHight;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.klv_main)
    KLineView mKLineView;
    private View view;

    @Override
    public View initView() {
        // Returns the view created in onCreateView, so it is null if called before onCreateView
        // runs.
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params come from the container the
        // fragment is placed in.
        view = inflater.inflate(R.layout.market_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        relLeftFinish.setVisibility(View.GONE);
        tvTitle.setText(R.string.ma_market);
        getHourMarket();

    }

    /*获取24小市场行情*/
    public void getHourMarket() {
        String url = "/logs/kLine";
        RequestParam requestParam = new RequestParam();
        HashMap<String, Object> map = requestParam.getMap();
        OkHttpHelper.getInstance().post_(activity, url, map, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                LoadingDialog.show(activity, "");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                LoadingDialog.dimiss();
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e("24小时走势图=" + data);
                LoadingDialog.dimiss();
                LineBean lineBean = GsonUtils.gsonFrom(data, LineBean.class);
                // Requires code 200; the tvName check skips updates when the response arrives
                // after onDestroyView has unbound and nulled the fields.
                if (lineBean != null && lineBean.getCode() == 200 && tvName != null) {
                    /*获取到data数据*/
                    LineBean.DataBean beanData = lineBean.getData();
                    /*根据market获取一些值*/
                    LineBean.DataBean.MarketBean market = beanData.getMarket();
                    tvName.setText(market.getMarket());
                    tvISAC.setText(market.getNew_price_rmb());
                    // The change value is shown with a percent sign appended, such as 2.5 becoming
                    // "2.5%".
                    tvGreen.setText(market.getChg() + "%");
                    tvHight.setText(market.getMax_price());
                    tvDown.setText(market.getMin_price());
                    tvVolume.setText(market.getVolume());
                    /*K线图数据*/
                    List<List<String>> k_line = beanData.getK_line();
                    // The chart is loaded only when there is at least one row, so an empty or
                    // missing k_line leaves the chart as it was.
                    if (k_line != null && k_line.size() > 0) {
                        mKLineView.initKDataList(getKDataList(k_line));
                        mKLineView.setCrossHairMoveMode(1);
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LoadingDialog.dimiss();
                ToastUtils.show(activity, errorMsg);
            }
        });
    }

    /**
     * Converts each row to one KData: index 0 is a yyyy-MM-dd date, then indices 1, 2, 4, 3 and 5
     * are passed in that order. For example, a row ending in "1", "2", "3", "4", "5" yields values
     * 1.0, 2.0, 4.0, 3.0 and 5.0. Each row needs six entries, and non-numeric values throw
     * NumberFormatException.
     */
    private List<KData> getKDataList(List<List<String>> k_line) {
        List<KData> dataList = new ArrayList<>();
        for (int i = 0; i < k_line.size(); i++) {
            List<String> list = k_line.get(i);
            dataList.add(new KData(MyDateUtils.getString2Date(list.get(0),"yyyy-MM-dd"), Double.parseDouble(list.get(1)), Double.parseDouble(list.get(2)),Double.parseDouble(list.get(4)),Double.parseDouble(list.get(3)), Double.parseDouble(list.get(5))));
        }
        return dataList;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mKLineView != null) {
            // Stops the chart's background thread before the views are released.
            mKLineView.cancelQuotaThread();
        }
        // A second unbind throws IllegalStateException because the binding has already cleared its
        // target.
        unbinder.unbind();
    }
}
