/*
 * Shows one order's delivery details and lets the user confirm that the goods have arrived.
 * initData reads the order number and list position from the launching Intent, then calls
 * requestOrderDetial. That request posts a signed form and, on a code-0 reply, fills the bound
 * text and image views from the returned order. Clicks then branch: one button opens logistics,
 * and another posts an order operation with type 2, then on success broadcasts an EventBus message
 * and closes the screen; the remaining buttons open after-sales or customer service. Both requests
 * sign a map of the same fields they post, so the map and the RequestParam must be kept in step.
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
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ArrayPublicBean;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.OrderDetialBean;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;
import apst.to.mig.android_orderedmore2_apst.view.activity.CustomerServiceActivity;

import butterknife.BindView;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 *到货详情
 *
 */
public class GoodsReceivedDetialsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_finish)
    LinearLayout ivFinish;
    @BindView(R.id.allGoldCoin)
    TextView allGoldCoin;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.tx_location)
    TextView txLocation;
    @BindView(R.id.consignee)
    TextView consignee;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.rl_icon)
    RelativeLayout rlIcon;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.gold_coin)
    TextView goldCoin;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.select_num)
    TextView selectNum;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.gold_coin1)
    TextView goldCoin1;
    @BindView(R.id.postage1)
    TextView postage1;
    @BindView(R.id.post_fee)
    TextView postFee;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.shop_image)
    ImageView shopImage;

    @BindView(R.id.set_location)
    LinearLayout setLocation;
    /**
     * Operation code sent to the order-operation endpoint, in both the signed map and the posted
     * params; it is not reassigned anywhere in this class, so requestToRecieved always sends 2.
     */
    private int type = 2;

    /**
     * Order number taken from the "order_id" extra; it keys both requests and is forwarded to the
     * logistics and after-sales screens.
     */
    private String order_no;
    /**
     * List position from the "position" extra, passed on only to the after-sales screen.
     */
    private int position;
    /**
     * Order parsed from the last successful detail reply; it stays null until that reply arrives.
     */
    private OrderDetialBean.DataBean.OrderBean order;

    @Override
    public int getLayout() {
        return R.layout.activity_new_received_detials;
    }


    @Override
    public void initView() {


    }

    @Override
    public void initData() {
        //获取订单ID
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The launcher must supply both "order_id" and "position": a null bundle, or an absent
        // "position", fails on the int cast below.
        order_no = (String) bundle.get("order_id");
        position = (int) bundle.get("position");
        //设置从服务器获取的地址信息
        requestOrderDetial();
    }

    @Override
    public void initListener() {
        pay.setOnClickListener(this);
        ivFinish.setOnClickListener(this);
        cancle.setOnClickListener(this);
        // These two views have no bound fields, so they are looked up directly; all five listeners
        // route to onClick.
        findViewById(R.id.apply_refund).setOnClickListener(this);
        findViewById(R.id.contact_customer_service).setOnClickListener(this);
    }


    //请求数据
    private void requestOrderDetial() {
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("order_no", order_no);

        // The sign value is whatever MapSortDemo.getMapSortString derives from a map of timestamp
        // and order_no, the same two fields posted alongside it.
        String str = MapSortDemo.getMapSortString(map);

        String url = "https://api.mall.example/mall/orderInfo";

        RequestParam param = new RequestParam();
        param.putStr("sign", str);
        param.putInt("timestamp", (int) timestamp);
        param.putStr("order_no", order_no);

        // onRequestBefore and onFailure are empty, so a failure reported through onFailure leaves
        // the screen unfilled with no message; onError shows the server's message as a short
        // toast.
        OkHttpHelper.getInstance().post(this, url, param, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i(data);
                Gson gson = new Gson();
                // The reply is used only when it parses, has code 0, and carries non-null data and
                // a non-null order.
                OrderDetialBean detialBean = GsonUtils.gsonFrom(data, OrderDetialBean.class);
                if (detialBean != null) {
                    if (detialBean.getCode() == 0) {
                        if (detialBean.getData() != null) {
                            OrderDetialBean.DataBean detialBeanData = detialBean.getData();
                            if (detialBeanData.getOrder() != null) {
                                order = detialBeanData.getOrder();
                                // Each text view is set only when its string is non-empty;
                                // otherwise it keeps whatever the layout shows.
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
                                    Glide.with(GoodsReceivedDetialsActivity.this).load(order.getGimage()).into(shopImage);
                                }
                                if (!StringUtils.isEmpty(order.getGname())) {
                                    shopName.setText(order.getGname());
                                }
                                // Postage is written to two views, postage1 and postFee, with the
                                // same value.
                                if (!StringUtils.isEmpty(String.valueOf(order.getPost_fee()))) {
                                    postage1.setText(String.valueOf(order.getPost_fee()));
                                }
                                if (!StringUtils.isEmpty(String.valueOf(order.getPost_fee()))) {
                                    postFee.setText(String.valueOf(order.getPost_fee()));
                                }
                                if (!StringUtils.isEmpty(order.getOrder_total_money())) {
                                    allGoldCoin.setText(order.getOrder_total_money());
                                }
                                // Unit price is shown in two places, goldCoin and goldCoin1.
                                if (!StringUtils.isEmpty(order.getGprice())) {
                                    goldCoin.setText(order.getGprice());
                                    goldCoin1.setText(order.getGprice());
                                }
                                // Quantity is always written with an "x" prefix, so a number of 3
                                // shows as "x3".
                                selectNum.setText("x" + String.valueOf(order.getNumber()));
                                if (!StringUtils.isEmpty(order.getOrder_no())) {
                                    orderNum.setText(order.getOrder_no());
                                }


                            }

                        }
                    }

                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }
        });
    }

    /**
     * 支付剩余时间
     *
     * @param seconds
     * @return
     */
    public static String formatTimeS(long seconds) {
        // Builds a countdown label from a seconds count. An hours part is added only above 3600
        // seconds, and the minutes part always comes from changeSeconds. For example, 7500 gives 2
        // hours, so "剩02小时", then 7500 % 3600 = 300 and 300 / 60 = 5, so "05分自动关闭" is appended.
        // For 40000 the result is 11 hours, so "11小时", then 400 / 60 = 6 minutes, giving
        // "06分自动关闭". Exactly 3600 takes the else branch and gives "00分自动关闭".
        StringBuffer sb = null;
        int temp = 0;
        sb = new StringBuffer();
        if (seconds > 3600) {
            temp = (int) (seconds / 3600);
            // Hours below 10 carry the "剩0" prefix; from 10 up they are written bare, without that
            // prefix.
            sb.append(seconds / 3600 < 10 ? "剩0" + temp + "小时" : temp + "小时");
            if (seconds % 3600 / 60 < 10) {
                temp = (int) (seconds % 3600 / 60);

                changeSeconds(seconds, temp, sb);
            } else {
                temp = (int) (seconds % 3600 / 60);
                changeSeconds(seconds, temp, sb);
            }
        } else {
            temp = (int) (seconds % 3600 / 60);
            if (temp < 10) {
                changeSeconds(seconds, temp, sb);
            } else {
                changeSeconds(seconds, temp, sb);
            }

        }
        return sb.toString();
    }

    /**
     * Appends the minutes: values below 10 are zero-padded and end in "分自动关闭", while 10 and up are
     * unpadded and end in "分自动确认".
     */
    private static void changeSeconds(long seconds, int temp, StringBuffer sb) {
        sb.append(temp < 10 ? "0" + temp + "分自动关闭" : temp + "分自动确认");
        temp = (int) (seconds % 3600 % 60);
    }


    @Override
    public void onClick(View v) {
        // One Intent serves every case; each case adds its own extras and target class.
        Intent intent = new Intent();
        switch (v.getId()) {
            // The cancle button opens ViewLogisticsActivity for this order.
            case R.id.cancle:
                //跳转物流
                intent.putExtra("order_id", order_no);
                intent.setClass(this, ViewLogisticsActivity.class);
                startActivity(intent);
                break;
            // The pay button confirms arrival through requestToRecieved; the screen closes only
            // after a code-0 reply.
            case R.id.pay:
                //到货接口
                requestToRecieved(order_no);
                break;
            case R.id.iv_finish:
                finish();
                break;
            case R.id.apply_refund://申请售后
                // After-sales receives from=2, the order number and the list position; this screen
                // then finishes, so going back skips it.
                intent.putExtra("from", 2);
                intent.putExtra("order_id", order_no);
                intent.putExtra("position", position);
                intent.setClass(this, ChooseAfterSafeTypeActivity.class);
                startActivity(intent);
                finish();
                break;
            //联系客服
            case R.id.contact_customer_service:
                intent.setClass(this, CustomerServiceActivity.class);
                startActivity(intent);
                break;
        }
    }

    //到货接口
    private void requestToRecieved(String orderNo) {
        // Uses the same signing scheme as the detail request, with type added to both the signed
        // map and the params.
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("timestamp", timestamp);
        map.put("order_no", orderNo);
        map.put("type", type);


        String str = MapSortDemo.getMapSortString(map);

        String url = "https://api.mall.example/mall/orderOperation";

        RequestParam param = new RequestParam();
        param.putStr("sign", str);
        param.putInt("timestamp", (int) timestamp);
        param.putInt("type", type);
        param.putStr("order_no", orderNo);
        OkHttpHelper.getInstance().post(this, url, param, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i(data);
                ArrayPublicBean publicBean = GsonUtils.gsonFrom(data, ArrayPublicBean.class);
                // A code-0 reply posts an "order_pay"/"to_received" MessageEvents on the default
                // EventBus so any subscriber can react, then closes this screen. Any other code,
                // or an unparsable reply, does nothing visible.
                if (publicBean != null && publicBean.getCode() == 0) {

                    EventBus.getDefault().post(new MessageEvents("order_pay", "to_received"));
                    GoodsReceivedDetialsActivity.this.finish();
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }
        });
    }
}
