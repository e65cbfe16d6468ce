/*
 * Shows the after-sale refund details of one order. The order number arrives in the launching
 * intent, a signed POST to the applySaleInfo endpoint fetches the record, and the success callback
 * copies its fields into the bound views. The base activity's hooks split the work: initView sets
 * the title, initData reads the order number and fires the request, and initListener wires the
 * back, consultation-history and customer-service rows to onClick. Views come from
 * ButterKnife.bind in onCreate, and the order number is kept in a field so the request method can
 * read it.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ApplySateDetailsBean;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;
import apst.to.mig.android_orderedmore2_apst.view.activity.CustomerServiceActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

public class RefundDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.update_time)
    TextView updateTime;
    @BindView(R.id.return_gold_coin)
    TextView returnGoldCoin;
    @BindView(R.id.consulative_history)
    RelativeLayout consulativeHistory;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.gold_coin)
    TextView goldCoin;
    @BindView(R.id.application_num)
    TextView applicationNum;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.return_reason)
    TextView returnReason;
    @BindView(R.id.tx_gold_coin)
    TextView txGoldCoin;
    @BindView(R.id.application_time)
    TextView applicationTime;
    @BindView(R.id.kf)
    ImageView kf;
    @BindView(R.id.contact_customer_service)
    RelativeLayout contactCustomerService;
    /**
     * Order number taken from the 'order_id' extra; both the sign and the request body use it.
     */
    private String order_no;

    @Override
    public int getLayout() {
        return R.layout.activity_refund_details;
    }

    @Override
    public void initView() {
        tvTitle.setText("退款详情");
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
       // The intent must carry extras with an 'order_id' String. With no extras the bundle is
       // null, and a non-String value fails the cast.
       order_no = (String) bundle.get("order_id");
        // The request is sent only after order_no is set, because the sign and the parameters both
        // read it.
        requestApplySaleInfo();
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
        consulativeHistory.setOnClickListener(this);
        contactCustomerService.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One Intent serves both navigation cases, and each case sets its own target class. A
        // click from any other view id matches no case and does nothing.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rel_left_finish://返回
                finish();
                break;
            case R.id.consulative_history:// 跳转至咨询历史
                intent.setClass(this, ConsultativeHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.contact_customer_service:// 跳转至联系客服
                intent.setClass(this, CustomerServiceActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds the request from the same two values twice: once in a map that MapSortDemo turns into
     * the sign string, and once as request parameters sent alongside that sign.
     */
    private void requestApplySaleInfo() {
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("order_no", order_no);
        md5Map.put("timestamp", timestamp);
        String sign = MapSortDemo.getMapSortString(md5Map);
        String url = "http://api.mall.example/mall/applySaleInfo";
        RequestParam requestParam = new RequestParam();

        requestParam.putStr("sign", sign);
        requestParam.putStr("order_no", order_no);
        requestParam.putInt("timestamp", (int) timestamp);


        OkHttpHelper.getInstance().post(this, url, requestParam,
                new BaseCallback() {
                    @Override
                    public void onRequestBefore() {

                    }

                    // Failures are not reported, so the views keep whatever they showed before.
                    @Override
                    public void onFailure(Request request, Exception e) {
                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        XLog.i("售后详情接口：" + data);
                        Gson gson = new Gson();
                        ApplySateDetailsBean bean = GsonUtils.gsonFrom(data, ApplySateDetailsBean.class);
                        // Only a response whose code is 0 and whose data object is non-null
                        // updates the screen. Any other code leaves the views as they were.
                        if (bean.getCode() == 0) {
                            if (bean.getData() != null) {
                                ApplySateDetailsBean.DataBean dataBean = bean.getData();
                                // Each field below is applied only when it is non-empty, so a
                                // missing value leaves that view with its previous text rather
                                // than blanking it.
                                if (!StringUtils.isEmpty(dataBean.getGname())) {
                                    shopName.setText(dataBean.getGname());
                                }


                                if (!StringUtils.isEmpty(dataBean.getGimage())) {
                                    Glide.with(RefundDetailsActivity.this).load(dataBean.getGimage()).into(shopImage);
                                }

                                if (!StringUtils.isEmpty(dataBean.getRefund_reason())) {
                                    returnReason.setText(dataBean.getRefund_reason());
                                }


                                // The order's gold amount fills two views, goldCoin and
                                // txGoldCoin.
                                if (!StringUtils.isEmpty(dataBean.getOrder_gold())) {
                                    goldCoin.setText(dataBean.getOrder_gold());
                                    txGoldCoin.setText(dataBean.getOrder_gold());
                                }


                                if (!StringUtils.isEmpty(dataBean.getCreated_at())) {
                                    // Creation time goes through MyDateUtils.time before display,
                                    // while updated_at below is shown as received.
                                    String time = MyDateUtils.time(dataBean.getCreated_at());
                                    applicationTime.setText(time);
                                }


                                if (!StringUtils.isEmpty(dataBean.getGnumber())) {
                                    applicationNum.setText(dataBean.getGnumber());
                                }

                                if (!StringUtils.isEmpty(dataBean.getGprice())) {
                                    returnGoldCoin.setText(dataBean.getGprice());
                                }


                                if (!StringUtils.isEmpty(dataBean.getUpdated_at())) {
                                    updateTime.setText(dataBean.getUpdated_at());
                                }
                            }
                        }

                    }


                    @Override
                    public void onError(Response response, String errorMsg) {
                        // Error responses are only logged, and the screen is not changed.
                        XLog.i(errorMsg);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills every @BindView field from this activity's views, so it needs the content
        // view in place. It runs after the superclass's onCreate, and a missing id throws here.
        ButterKnife.bind(this);
    }
}
