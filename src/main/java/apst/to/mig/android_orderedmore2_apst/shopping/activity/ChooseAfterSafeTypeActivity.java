/*
 * Lets the user pick an after-sale type for one order, then passes the fetched order on. initData
 * reads the extras, hides the return-and-refund choice unless "from" is 1, and calls requestOrder,
 * which posts a signed request. onSuccess fills the goods row and stores the order in a field.
 * Both choice rows call apply, which does nothing until that field is set; after that it starts
 * ReturnRefundActivity and closes this screen.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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

import com.ba.se.mvp.base.gson.GsonUtils;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 选择售后类型：仅退款，或（已收货的订单）退货退款。
 * Extras: "order_id" the order number, "position" the row of the list it came from, "from" 1 for
 * an order received, 2 for one not received yet. The order is fetched from /mall/orderInfo and
 * handed to ReturnRefundActivity ("from" 1 return and refund, 2 refund only).
 */
public class ChooseAfterSafeTypeActivity extends BaseActivity implements View.OnClickListener {

    private View relLeftFinish;
    private ImageView shopImage;
    private TextView shopName;
    private TextView goldCoin;
    private TextView selectNum;
    private View refundOnly;
    private View returnRefund;
    private String orderNo;
    private int position;
    /**
     * Null until the order request succeeds, and apply checks it, so taps on a choice before then
     * are ignored.
     */
    private OrderDetialBean.DataBean.OrderBean order;

    @Override
    public int getLayout() {
        return R.layout.activity_choose_after_safe_type;
    }

    @Override
    public void initView() {
        relLeftFinish = findViewById(R.id.rel_left_finish);
        shopImage = (ImageView) findViewById(R.id.shop_image);
        shopName = (TextView) findViewById(R.id.shop_name);
        goldCoin = (TextView) findViewById(R.id.gold_coin);
        selectNum = (TextView) findViewById(R.id.select_num);
        refundOnly = findViewById(R.id.rl_refund_only);
        returnRefund = findViewById(R.id.rl_return_refund);
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
        refundOnly.setOnClickListener(this);
        returnRefund.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        orderNo = extras.getString("order_id");
        position = extras.getInt("position");
        // Goods not received yet can't be sent back: only the refund is offered.
        if (extras.getInt("from") != 1) {
            // getInt returns 0 for a missing key, so a missing "from" extra also hides this row,
            // as 2 does.
            returnRefund.setVisibility(View.GONE);
        }
        requestOrder();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_left_finish:
                finish();
                break;
            case R.id.rl_refund_only:
                apply(2);
                break;
            case R.id.rl_return_refund:
                apply(1);
                break;
            default:
                break;
        }
    }

    /** Opens the application of the type (1 return and refund, 2 refund only) for the order. */
    private void apply(int from) {
        if (order == null) {
            return;
        }
        Intent intent = new Intent(this, ReturnRefundActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("position", position);
        intent.putExtra("bean", order);
        startActivity(intent);
        // Closing here means that backing out of the application lands on the screen that opened
        // this chooser.
        finish();
    }

    private void requestOrder() {
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        // Only these two values go into the signature. MapSortDemo.getMapSortString builds the
        // sign string from this map, and the same timestamp and order number are then sent
        // alongside it.
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("timestamp", timestamp);
        md5Map.put("order_no", orderNo);
        String sign = MapSortDemo.getMapSortString(md5Map);
        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putInt("timestamp", (int) timestamp);
        param.putStr("order_no", orderNo);
        OkHttpHelper.getInstance().post(this, "https://api.shop.example/mall/orderInfo", param, new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A failed request only reports the failure: order stays null, and the screen
                // stays open with both choices inert.
                T.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(Response response, String data) {
                OrderDetialBean bean = GsonUtils.gsonFrom(data, OrderDetialBean.class);
                // If parsing yields null, the handler ends without any message.
                if (bean == null) {
                    return;
                }
                // A nonzero code, or a reply lacking data or its order, passes the server's msg to
                // T.showShort and leaves order null, so neither choice does anything.
                if (bean.getCode() != 0 || bean.getData() == null || bean.getData().getOrder() == null) {
                    T.showShort(bean.getMsg());
                    return;
                }
                order = bean.getData().getOrder();
                shopName.setText(order.getGname());
                goldCoin.setText(order.getGprice());
                // For example, a number of 2 displays as "x 2".
                selectNum.setText("x " + order.getNumber());
                Glide.with(ChooseAfterSafeTypeActivity.this).load(order.getGimage()).into(shopImage);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }
        });
    }
}
