/*
 * Shows the details of one finished order and lets the user leave, ask for after-sales service or
 * write a review. initData reads the order number and list position from the launching intent and
 * posts a signed order-detail request. The success callback copies the receiver, goods, postage,
 * price, quantity and order number into the bound views, and keeps the order in a field. The pay
 * click later reads that field for the review screen's image, so it is null if tapped before the
 * response arrives. Both action clicks start another screen and close this one.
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
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

/**
 * 功能描述：
 * 交易成功后的详情页面
 */
public class SuccessTradeDetialsActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.pay)
    TextView pay;
    /**
     * Order number from the launch extras; sent as "order_no" in the detail request and passed on
     * as "order_id" to the after-sales and review screens.
     */
    private String order_no;
    /**
     * List position from the launch extras; only handed on unchanged to the after-sales screen.
     */
    private int position;
    /**
     * Stays null until a successful detail response holds an order; onClick reads it for the
     * review screen.
     */
    private OrderDetialBean.DataBean.OrderBean order;

    @Override
    public int getLayout() {
        return R.layout.activity_trade_new_detials;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // The launching intent must carry extras with a String "order_no" and an int "position";
        // with no "position" the cast unboxes null and throws.
        order_no = (String) extras.get("order_no");
        position = (int) extras.get("position");
        XLog.i("订单号：" + order_no);
        // Starts the network request as soon as the extras are read, so the views fill in later,
        // from the callback.
        requestOrderDetial(order_no);
    }

    @Override
    public void initListener() {
        ivFinish.setOnClickListener(this);
        pay.setOnClickListener(this);

        cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One intent serves every branch, but only the after-sales and review branches fill it and
        // start it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.cancle: //申请售后
                intent.putExtra("order_id", order_no);
                // Marks the after-sales screen as opened from this page, together with the order
                // number and position it needs.
                intent.putExtra("from", 1);
                intent.putExtra("position", position);
                intent.setClass(this, ChooseAfterSafeTypeActivity.class);
                startActivity(intent);
                // Finishing right after startActivity replaces this page, so Back from the next
                // screen does not return here.
                finish();
                break;
            case R.id.iv_finish: //返回
                finish();
                break;
            case R.id.pay:  //发表评价
                intent.putExtra("order_id", order_no);
                // Guards against a tap before the detail response arrives; the review screen then
                // gets a null image URL.
                intent.putExtra("imageUrl", order != null ? order.getGimage() : null);
                intent.setClass(this, PublicationEvaluationActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 请求订单详情接口
     *
     * @param orderId
     */
    private void requestOrderDetial(String orderId) {
        // One timestamp is read so the signed map and the sent parameters share the same moment.
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("timestamp", currentTimeMillis);
        md5Map.put("order_no", orderId);
        // The sign is built by MapSortDemo.getMapSortString from the timestamp and the order
        // number; the server receives it next to those same two values.
        String sign = MapSortDemo.getMapSortString(md5Map);
        String url = "https://api.shop.example/mall/orderInfo";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        requestParam.putStr("order_no", orderId);
        // Posts through the shared OkHttpHelper instance; the callbacks below handle the outcome.
        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            // A transport failure is ignored, so the page keeps its layout's default texts.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i(data);
                Gson gson = new Gson();
                OrderDetialBean detialBean = GsonUtils.gsonFrom(data, OrderDetialBean.class);
                // Each check must pass in turn (parsed bean, code 0, data, order); if any fails
                // nothing on screen changes and order stays null.
                if (detialBean != null) {
                    if (detialBean.getCode() == 0) {
                        if (detialBean.getData() != null) {

                            OrderDetialBean.DataBean detialBeanData = detialBean.getData();

                            if (detialBeanData.getOrder() != null) {
                                // Stored before filling the views so the review click can read the
                                // goods image.
                                order = detialBeanData.getOrder();
                                //收货人
                                if (!StringUtils.isEmpty(order.getReceive_username())) {
                                    consignee.setText(order.getReceive_username());
                                }
                                //联系电话
                                if (!StringUtils.isEmpty(order.getReceive_mobile())) {
                                    phone.setText(order.getReceive_mobile());
                                }
                                //收货地址
                                if (!StringUtils.isEmpty(order.getReceive_address())) {
                                    txLocation.setText(order.getReceive_address());
                                }
                                //商品图片
                                if (!StringUtils.isEmpty(order.getGimage())) {
                                    // Glide loads the goods image into shopImage, with this
                                    // activity as its context.
                                    Glide.with(SuccessTradeDetialsActivity.this).load(order.getGimage()).into(shopImage);
                                }
                                //商品名称
                                if (!StringUtils.isEmpty(order.getGname())) {
                                    shopName.setText(order.getGname());
                                }
                                //邮费
                                if (!StringUtils.isEmpty(String.valueOf(order.getPost_fee()))) {
                                    // Postage is shown in two places, postage1 here and postFee
                                    // below, both from getPost_fee.
                                    postage1.setText(String.valueOf(order.getPost_fee()));
                                }
                                //邮费
                                if (!StringUtils.isEmpty(String.valueOf(order.getPost_fee()))) {
                                    postFee.setText(String.valueOf(order.getPost_fee()));
                                }

                                //实付款
                                if (!StringUtils.isEmpty(order.getOrder_total_money())) {
                                    allGoldCoin.setText(order.getOrder_total_money());
                                }
                                //支付金额豆币
                                if (!StringUtils.isEmpty(order.getGprice())) {
                                    // The unit price fills both goldCoin and goldCoin1.
                                    goldCoin.setText(order.getGprice());
                                    goldCoin1.setText(order.getGprice());
                                }
                                //购买数量
                                selectNum.setText("x" + order.getNumber());
                                //订单号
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
                // Server errors are only logged, never shown to the user.
                if (errorMsg != null) {
                    XLog.i(errorMsg);
                }
            }
        });
    }
}
