/*
 * Shows a market summary and a candlestick chart with data from the "/logs/kLine" endpoint.
 * initData runs the first fetch and the pull-to-refresh gesture runs later ones, both through
 * getHourMarket. Its success callback fills the header text views, turns the k_line rows into
 * chart entries with getKDataList and stamps the end time. The failure, success and error
 * callbacks all stop the refresh spinner. onDestroy stops the chart's quota thread.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.annotation.SuppressLint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.LineBean;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;

import butterknife.BindView;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.ba.se.mvp.base.utlis.MyDateUtils;
import com.example.admin.klineview.kline.KData;
import com.example.admin.klineview.kline.KLineView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class MarketActivity extends BaseActivity {
    @BindView(R.id.finish)
    RelativeLayout finish;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_ISAC)
    TextView tvISAC;
    @BindView(R.id.tv_green)
    TextView tvGreen;
    @BindView(R.id.rel_t)
    RelativeLayout relT;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.line_t)
    LinearLayout lineT;
    @BindView(R.id.tv_hight)
    TextView tvHight;
    @BindView(R.id.tv_down)
    TextView tvDown;
    @BindView(R.id.tv_volume)
    TextView tvVolume;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.klv_main)
    KLineView klvMain;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.swipeToLoadLayout)
    SwipeRefreshLayout swipeToLoadLayout;


    @Override
    public void initView() {
        // The spinner cycles through these four colours in this order.
        swipeToLoadLayout.setColorSchemeResources(R.color.red, R.color.yellow,
                R.color.green, R.color.blue);

    }

    @Override
    public int getLayout() {
        return R.layout.activity_market;
    }

    @Override
    public void initData() {
        // Loads once when the screen opens; later loads come only from the refresh gesture.
        getHourMarket();
    }

    @Override
    public void initListener() {
        swipeToLoadLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                getHourMarket();

            }
        });
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MarketActivity.this.finish();
            }
        });
    }

    public void getHourMarket() {
        String url = "/logs/kLine";
        RequestParam requestParam = new RequestParam();
        // The request body is the map of a fresh RequestParam, with no extra keys added here.
        HashMap<String, Object> map = requestParam.getMap();
        OkHttpHelper.getInstance().post_(this, url, map, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                swipeToLoadLayout.setRefreshing(false);
                ToastUtils.show(MarketActivity.this, e.toString());
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e("24小时走势图=" + data);
                LineBean lineBean = GsonUtils.gsonFrom(data, LineBean.class);
                // Stops the spinner before the code check, so it also stops when parsing yields
                // null or the code is not 200.
                swipeToLoadLayout.setRefreshing(false);
                // Only code 200 updates the screen; any other code or a null parse leaves the
                // previously shown values in place.
                if (lineBean != null && lineBean.getCode() == 200) {
                    LineBean.DataBean beanData = lineBean.getData();
                    LineBean.DataBean.MarketBean market = beanData.getMarket();
                    tvName.setText(market.getMarket());
                    tvISAC.setText(market.getNew_price_rmb());
                    // The change value gets a percent sign appended, so "2.5" is shown as "2.5%".
                    tvGreen.setText(market.getChg() + "%");
                    tvHight.setText("¥" + market.getMax_price());
                    tvDown.setText("¥" + market.getMin_price());
                    tvVolume.setText(market.getVolume());
                    List<List<String>> k_line = beanData.getK_line();
                    // An absent or empty k_line keeps the chart's earlier data.
                    if (k_line!=null&&k_line.size()>0){
                        klvMain.initKDataList(getKDataList(k_line));
                        klvMain.setCrossHairMoveMode(1);
                    }
                    // The timestamp comes from MyDateUtils when the response is handled, not from
                    // the response body.
                    String nowTime = MyDateUtils.getTodayDateTime();
                    time.setText("(" + getString(R.string.end_time) + nowTime + ")");
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                swipeToLoadLayout.setRefreshing(false);
                ToastUtils.show(MarketActivity.this, errorMsg);
            }
        });
    }

    /**
     * @Description:k线图获取值
     */
    private List<KData> getKDataList(List<List<String>> k_line) {
        // Each row must hold at least six strings: index 0 is a date in "yyyy-MM-dd" form and
        // indexes 1 to 5 must parse as doubles. A shorter row throws IndexOutOfBoundsException and
        // a non-numeric cell throws NumberFormatException.
        List<KData> dataList = new ArrayList<>();
        for (int i = 0; i < k_line.size(); i++) {
            List<String> list = k_line.get(i);
            // Indexes 4 and 3 are passed in swapped order. A row [date, "1", "2", "3", "4", "5"]
            // becomes KData(date, 1.0, 2.0, 4.0, 3.0, 5.0).
            dataList.add(new KData(MyDateUtils.getString2Date(list.get(0), "yyyy-MM-dd"), Double.parseDouble(list.get(1))
                    , Double.parseDouble(list.get(2)), Double.parseDouble(list.get(4)), Double.parseDouble(list.get(3)), Double.parseDouble(list.get(5))));

        }
        return dataList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The chart field may already be null here, so the thread is cancelled only while the view
        // is still bound.
        if (klvMain != null){
            klvMain.cancelQuotaThread();
        }
    }
}
