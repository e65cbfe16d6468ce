/*
 * Shows the details of one paid order. initData reads "order_id" and "position" from the launching
 * intent and requests the order from the server. The request is signed over the same timestamp and
 * order number that are posted. The success callback fills the bound views and, only then, makes
 * the refund button respond. onClick handles going back, a one-time seller reminder, starting a
 * refund and opening customer service; the last two also close this screen.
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
import apst.to.mig.android_orderedmore2_apst.shopping.bean.OrderDetialBean;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;
import apst.to.mig.android_orderedmore2_apst.view.activity.CustomerServiceActivity;

import butterknife.BindView;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

/**
 * 已付款
 */
public class PaidActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_finish)
    LinearLayout ivFinish;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.rl_icon)
    RelativeLayout rlIcon;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.consignee)
    TextView consignee;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tx_location)
    TextView txLocation;
    @BindView(R.id.set_location)
    LinearLayout setLocation;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.gold_coin)
    TextView goldCoin;
    @BindView(R.id.postage1)
    TextView postage1;
    @BindView(R.id.select_num)
    TextView selectNum;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.gold_coin1)
    TextView goldCoin1;
    @BindView(R.id.post_fee)
    TextView postFee;
    @BindView(R.id.allGoldCoin)
    TextView allGoldCoin;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.apply_refund)
    TextView applyRefund;
    @BindView(R.id.pay)
    TextView pay;

    /**
     * orderId and position come from the intent extras. The refund branch passes both on unchanged
     * to ChooseAfterSafeTypeActivity.
     */
    private String orderId;
    /**
     * Stays null until a response with code 0 that includes both data and an order.
     */
    private  OrderDetialBean.DataBean.OrderBean order;
    private int position;
    /**
     * Starts true and turns false after the first rl_send tap, so the reminder toast appears once
     * per activity instance.
     */
    private boolean  isClick = true;

    @Override
    public int getLayout() {
        return R.layout.activity_new_paid;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The intent must carry "order_id" as a String and "position" as an int. If "position" is
        // missing, unboxing null throws.
        orderId = (String) bundle.get("order_id");
        position = (int)bundle.get("position");
        requestOrderDetial(orderId);
    }

    @Override
    public void initListener() {
        ivFinish.setOnClickListener(this);
        findViewById(R.id.rl_send).setOnClickListener(this);
        findViewById(R.id.contact_customer_service).setOnClickListener(this);
    }

    /**
     * 请求订单详情
     */
    private void requestOrderDetial(String orderId) {
        // The sign is computed from the timestamp and order_no in md5Map, and the same two values
        // are posted with it. If one is changed without the other, the signature no longer matches
        // the posted fields.
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("timestamp", currentTimeMillis);
        md5Map.put("order_no", orderId);
        String sign = MapSortDemo.getMapSortString(md5Map);

        String url = "http://api.mall.example/mall/orderInfo";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        requestParam.putStr("order_no", orderId);
        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            // onRequestBefore and onFailure do nothing, so a failed request leaves the layout's
            // default text on screen.
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i(data);
                OrderDetialBean detialBean = GsonUtils.gsonFrom(data, OrderDetialBean.class);
                // The views change only for code 0 with non-null data and order. Any other code
                // leaves the screen as laid out.
                if (detialBean.getCode() == 0) {
                    if (detialBean.getData() != null) {
                        OrderDetialBean.DataBean detialBeanData = detialBean.getData();
                        if (detialBeanData.getOrder() != null) {
                            order = detialBeanData.getOrder();
                            // Each text or image is set only when its field is non-empty, so an
                            // empty field keeps whatever the layout shows.
                            if (!StringUtils.isEmpty(order.getReceive_username())) {
                                consignee.setText(order.getReceive_username());
                            }
                            if (!StringUtils.isEmpty(order.getReceive_mobile())) {
                                phone.setText(order.getReceive_mobile());
                            }
                            if (!StringUtils.isEmpty(order.getReceive_address())) {
                                txLocation.setText(order.getReceive_address());
                            }
                            if (!StringUtils.isEmpty(order.getGimage())) {
                                Glide.with(PaidActivity.this).load(order.getGimage()).into(shopImage);
                            }
                            if (!StringUtils.isEmpty(order.getGname())) {
                                shopName.setText(order.getGname());
                            }

                            // The post fee is shown in both postage1 and postFee.
                            if (!StringUtils.isEmpty(String.valueOf(order.getPost_fee()))) {
                                postage1.setText(String.valueOf(order.getPost_fee()));
                            }
                            if (!StringUtils.isEmpty(String.valueOf(order.getPost_fee()))) {
                                postFee.setText(String.valueOf(order.getPost_fee()));
                            }
                            if (!StringUtils.isEmpty(order.getOrder_total_money())) {
                                allGoldCoin.setText(order.getOrder_total_money());
                            }
                            // The unit price is written to both goldCoin and goldCoin1.
                            if (!StringUtils.isEmpty(order.getGprice())) {
                                goldCoin.setText(order.getGprice());
                                goldCoin1.setText(order.getGprice());
                            }

                            // The quantity is always set, with an "x" prefix; for example, number
                            // 2 shows "x2".
                            selectNum.setText("x" + order.getNumber());
                            if (!StringUtils.isEmpty(order.getOrder_no())) {
                                orderNum.setText(order.getOrder_no());
                            }
                            // apply_refund gets its listener only here, so tapping it does nothing
                            // until the order details have loaded.
                            applyRefund.setOnClickListener(PaidActivity.this);
                        }
                    }

                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                if (errorMsg != null) {
                    XLog.i(errorMsg);
                }
            }


        });

    }
    @Override
    public void onClick(View v) {
        // One Intent serves every branch. Only the refund branch adds extras to it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.rl_send:
                // After the first tap, isClick is false and later taps show nothing.
                if (isClick){
                    T.showShort("提醒卖家发货消息已成功发送！");
                    isClick = false;
                }

                break;

            case R.id.apply_refund:
                // A "from" value of 2 goes to the refund screen together with the order id and
                // list position. finish removes this screen, so going back does not return to it.
                intent.putExtra("from",2);
                intent.putExtra("order_id",orderId);
                intent.putExtra("position",position);
                intent.setClass(this, ChooseAfterSafeTypeActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.contact_customer_service:
                // Opens customer service with no extras and closes this screen.
                intent.setClass(this, CustomerServiceActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
