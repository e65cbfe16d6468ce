/*
 * Shows one unpaid shop order, fetched by its order number, and lets the user pay for it or delete
 * it. initData reads the order number from the launching Intent and calls requestOrderDetial,
 * whose callback fills the bound views and keeps the returned order in a field; the bottom pay
 * sheet later reads that field for its amounts. Paying and deleting each send a signed POST with
 * the same order number. On a zero result code both post an EventBus MessageEvents and finish, and
 * payment first opens SuccessfulTradeActivity with the returned bean.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ExchageBean;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.OrderDetialBean;
import apst.to.mig.android_orderedmore2_apst.utils.CustomDialog;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 未支付的的详情
 */
@SuppressLint("Registered")
public class UnpaidTradeDetialsActivity extends BaseActivity implements View.OnClickListener {


    /**
     * These views are assigned by UnpaidTradeDetialsActivity_ViewBinding, so they stay null until
     * binding has run, and initListener needs pay, ivFinish and cancle already bound before it
     * registers clicks.
     */
    @BindView(R.id.iv_finish)
    LinearLayout ivFinish;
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
    @BindView(R.id.post_fee)
    TextView postFee;
    @BindView(R.id.allGoldCoin)
    TextView allGoldCoin;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.consignee)
    TextView consignee;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.tx_location)
    TextView txLocation;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.gold_coin1)
    TextView goldCoin1;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.rl_icon)
    RelativeLayout rlIcon;

    @BindView(R.id.set_location)
    LinearLayout setLocation;

    /**
     * Order number from the launching Intent, reused for the detail request, the pay sheet and the
     * delete confirmation.
     */
    private String orderId;
    /**
     * Stays null until the detail response carries an order; showExchangeDialog fills its amounts
     * only when this is set.
     */
    private OrderDetialBean.DataBean.OrderBean order;
    /**
     * The pay sheet, kept so a successful payment can dismiss it before the activity finishes.
     */
    private Dialog dialog;
    /**
     * Operation code sent to orderOperation; nothing in this class changes it from 1.
     */
    private int type = 1;
    /**
     * The delete confirmation, referenced by its own button listeners and dismissed again when the
     * delete succeeds.
     */
    private CustomDialog customDialog;

    @Override
    public int getLayout() {

        return R.layout.activity_unpaid_trade_newdetials;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        /*
       获取数据
         */
        orderId = (String) getIntent().getExtras().get("order_id");
        // Requires an extras Bundle holding order_id as a String: with no extras getExtras()
        // returns null and the line above throws, and a value of another type fails the cast.
        XLog.i("orderId为：" + orderId);
        //网络请求
        requestOrderDetial(orderId);
    }

    @Override
    public void initListener() {
        pay.setOnClickListener(this);
        ivFinish.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    /**
     * 订单详情
     *
     * @param orderId
     */
    private void requestOrderDetial(String orderId) {

        // The map used for the sign holds the same keys as the request body apart from sign
        // itself, namely timestamp and order_no.
        long time = MyDateUtils.getCurrentTimeMillis();

        Map<String, Object> map = new HashMap<>();
        //解析参数
        map.put("timestamp", time);
        map.put("order_no", orderId);


        String sign = MapSortDemo.getMapSortString(map);

        String url = "https://api.mall.example/mall/orderInfo";

        RequestParam param = new RequestParam();


        param.putStr("sign", sign);
        param.putInt("timestamp", (int) time);
        param.putStr("order_no", orderId);


        // The callback runs later; its onSuccess reads and writes the activity's views and the
        // order field.
        OkHttpHelper.getInstance().post(this, url, param, new BaseCallback() {


            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Falls back to toString when the exception has no message, so the toast is never
                // given null text.
                T.showShort(e.getMessage() != null ? e.getMessage() : e.toString());
            }

            @Override
            public void onSuccess(Response response, String s) {

                XLog.i(s);

                OrderDetialBean detialBean = GsonUtils.gsonFrom(s, OrderDetialBean.class);
                // Views change only when parsing gave a bean with code 0 and both data and order
                // are present; any other response leaves the page as laid out.
                if (detialBean != null && detialBean.getCode() == 0) {

                    if (detialBean.getData() == null) {
                        return;
                    }

                    OrderDetialBean.DataBean detialBeanData = detialBean.getData();

                    if (detialBeanData.getOrder() == null) {

                        return;
                    }
                    // Saved for the pay sheet before any view is touched.
                    order = detialBeanData.getOrder();

                    // Each text is written only when non-empty, so a blank field in the response
                    // keeps whatever the layout already shows.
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
                        Glide.with(UnpaidTradeDetialsActivity.this).load(order.getGimage()).into(shopImage);
                    }

                    if (!StringUtils.isEmpty(order.getGname())) {
                        shopName.setText(order.getGname());
                    }

                    if (!StringUtils.isEmpty(String.valueOf(order.getPost_fee()))) {
                        postage1.setText(String.valueOf(order.getPost_fee()));
                    }

                    if (!StringUtils.isEmpty(String.valueOf(order.getPost_fee()))) {
                        postFee.setText(String.valueOf(order.getPost_fee()));
                    }
                    if (!StringUtils.isEmpty(order.getOrder_total_money())) {
                        allGoldCoin.setText(order.getOrder_total_money());
                    }

                    // The unit price goes into both price views.
                    if (!StringUtils.isEmpty(order.getGprice())) {
                        goldCoin.setText(order.getGprice());
                        goldCoin1.setText(order.getGprice());
                    }
                    // Set unconditionally as a count label: a number of 3 shows as x3.
                    selectNum.setText("x" + String.valueOf(order.getNumber()));

                    if (!StringUtils.isEmpty(order.getOrder_no())) {
                        orderNum.setText(order.getOrder_no());
                    }


                }
            }

            @Override
            public void onError(Response response, String s) {
                // Error text from the response is shown as returned.
                T.showShort(s);
            }
        });

    }

    /**
     * Builds a countdown label from a count of seconds: an hour part only above 3600, then
     * two-digit minutes followed by the auto-close text, with leftover seconds not shown. For 7260
     * seconds the hours are 2, written 剩02小时, and the minutes are (7260 % 3600) / 60 = 1, written
     * 01分自动关闭.
     */
    public static String formatTimeS(long seconds) {
        StringBuffer sb = new StringBuffer();
        int temp = 0;
        if (seconds > 3600) {
            temp = (int) (seconds / 3600);

            sb.append((seconds / 3600) < 10 ? "剩0" + temp + "小时" : temp + "小时");
            temp = (int) ((seconds % 3600) / 60);
            changeSeconds(seconds, temp, sb);
        } else {
            // Only minutes are written here: 125 seconds gives (125 % 3600) / 60 = 2, shown as
            // 02分自动关闭.
            temp = (int) ((seconds % 3600) / 60);

            changeSeconds(seconds, temp, sb);
        }

        return sb.toString();
    }

    /**
     * Appends the minutes, padded to two digits, plus the auto-close text into the caller's
     * buffer, so the text lands in formatTimeS's result.
     */
    private static void changeSeconds(long seconds, int temp, StringBuffer sb) {
        sb.append((temp < 10 ? "0" + temp + "分自动关闭" : temp + "分自动关闭"));
        temp = (int) ((seconds % 3600) % 60);
    }

    @Override
    public void onClick(View view) {

        // Dispatches the three views registered in initListener: back finishes, pay opens the pay
        // sheet, and cancle asks for confirmation before deleting.
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.pay:
                showExchangeDialog(orderId);
                break;
            case R.id.cancle:
                /**
                 * 删除订单
                 */
                showGetDialog(getString(R.string.delect_order), getString(R.string.point), orderId);
                break;
            default:
                break;

        }
    }


    /**
     * Builds a fresh CustomDialog each time and stores it in customDialog, replacing any earlier
     * one. Confirming starts the delete request and closes the dialog at once, without waiting for
     * the response.
     */
    private void showGetDialog(String message1, String title, final String order_no) {

        customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(message1);
        customDialog.setYesOnclickListener(getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {

                deletOrder(order_no);

                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {

                customDialog.dismiss();
            }
        });
        customDialog.show();
    }



    private void showExchangeDialog(final String orderNo) {
        // Opens a bottom-anchored pay sheet for the order; its pay image sends the payment request
        // and its cancle area only closes the sheet.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        //填充对话框的布局
        View inflate = LayoutInflater.from(this).inflate(R.layout.pay_dialog_layout, null);
        //初始化控件

        RelativeLayout cancle = (RelativeLayout) inflate.findViewById(R.id.cancle);
        // The cancle and pay locals here shadow the page's fields; they are the views found inside
        // the inflated sheet layout, not the page's buttons.
        TextView postage = (TextView) inflate.findViewById(R.id.postage);
        TextView golnCoin = (TextView) inflate.findViewById(R.id.gold_coin);

        ImageView pay = (ImageView) inflate.findViewById(R.id.pay);


        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 40;//设置Dialog距离底部的距离
        //设置Dialog的属性
        lp.width = getResources().getDimensionPixelOffset(R.dimen.dp_360);
        // Both sizes come from dimension resources converted to pixels, so the sheet keeps its dp
        // size across screen densities.
        lp.height = getResources().getDimensionPixelOffset(R.dimen.dp_228);
        dialogWindow.setAttributes(lp);
        //显示对话框
        dialog.show();
        // Amounts are filled after show, and only once the detail response has arrived; the total
        // passes through Double.valueOf, so a total of "12" is shown as 12.0.
        if (order != null) {
            golnCoin.setText(String.valueOf(Double.valueOf(order.getOrder_total_money())));
            postage.setText(String.valueOf(order.getPost_fee()));
        }

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap sends another payment request; the sheet stays open until one succeeds.
                orderSorderSettlementettlement(orderNo);
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

            }
        });
    }

    /**
     * 支付订单
     */
    private void orderSorderSettlementettlement(final String orderNo) {

        // Signs timestamp and order_no the same way as the detail request and posts them to
        // payOrder.
        long time = MyDateUtils.getCurrentTimeMillis();

        Map<String, Object> map = new HashMap<>();
        //解析参数
        map.put("timestamp", time);

        map.put("order_no", orderNo);

        String sign = MapSortDemo.getMapSortString(map);

        String url = "https://api.mall.example/mall/payOrder";

        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putInt("timestamp", (int) time);

        param.putStr("order_no", orderNo);


        OkHttpHelper.getInstance().post(this, url, param, new BaseCallback() {


            @Override
            public void onRequestBefore() {
                // The loading indicator shown here is dismissed on every ending: failure, success
                // and error.
                showLoading();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                dismissLoading();
            }

            @Override
            public void onSuccess(Response response, String s) {

                XLog.i(s);
                dismissLoading();

                ExchageBean exchageBean = GsonUtils.gsonFrom(s, ExchageBean.class);
                // Only code 0 leaves the page; any other code just hides the loading indicator and
                // keeps the sheet open.
                if (exchageBean.getCode() == 0) {

                    Intent i = new Intent();
                    Bundle b = new Bundle();
                    // The returned bean travels as a Serializable, with from_num 0 alongside it in
                    // the same extras.
                    b.putSerializable("bean", exchageBean);
                    b.putInt("from_num", 0);
                    i.putExtras(b);
                    i.setClass(UnpaidTradeDetialsActivity.this, SuccessfulTradeActivity.class);
                    // The sheet is closed before finish so no dialog window outlives the activity.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    startActivity(i);
                    // Announces the payment with order_pay and to_received so listeners elsewhere
                    // can move the order; this page then finishes.
                    EventBus.getDefault().post(new MessageEvents("order_pay","to_received"));
                    finish();

                }

            }

            @Override
            public void onError(Response response, String s) {

                T.showShort(s);
                XLog.i(s);
                dismissLoading();

            }
        });
    }


    /**
     * 删除订单
     *
     * @param orderNo
     */
    private void deletOrder(final String orderNo) {

        // Same signed request as the others, with type added both to the signed map and to the
        // request.
        long time = MyDateUtils.getCurrentTimeMillis();

        Map<String, Object> map = new HashMap<>();
        //解析参数
        map.put("timestamp", time);
        map.put("order_no", orderNo);
        map.put("type", type);


        String sign = MapSortDemo.getMapSortString(map);

        String url = "https://api.mall.example/mall/orderOperation";

        RequestParam param = new RequestParam();


        param.putStr("sign", sign);
        param.putInt("timestamp", (int) time);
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
            public void onSuccess(Response response, String s) {

                XLog.i(s);
                ArrayPublicBean publicBean = GsonUtils.gsonFrom(s, ArrayPublicBean.class);

                // On code 0 the server message is toasted, the delete is announced with
                // delet_order_chage, and the page closes; other codes and network failures show
                // nothing here.
                if (publicBean.getCode() == 0) {

                    customDialog.dismiss();
                    T.showShort(publicBean.getMsg());
                    EventBus.getDefault().post(new MessageEvents("delet_order_chage","delet_order_chage"));
                    finish();
                }
            }

            @Override
            public void onError(Response response, String s) {

                T.showShort(s);
            }
        });

    }
}
