/*
 * Shows a confirmation screen for one goods item, takes a delivery address, then submits and pays
 * the order with two signed POST requests. initData uses the "from" extra to read either a
 * CommodityBean.DataBean or a JsonBeanRecycler, and it stores the goods id, count and postage in
 * fields that the later requests and the pay dialog read. Choosing an address sets addressId in
 * onActivityResult, and the exchange button needs addressId before it submits. A successful submit
 * opens a bottom pay dialog, and a successful payment opens ExchangeSuccessfulActivity, posts an
 * EventBus event and closes this screen.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.CommodityBean;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ConfirmationOrderBean;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ExchageBean;
import apst.to.mig.android_orderedmore2_apst.utils.CustomDialog;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;
import apst.to.mig.android_orderedmore2_apst.view.activity.RechargeActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description:提交订单页面
 */


public class ConfirmationOrderActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.get_location)
    RelativeLayout getLocation;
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
    @BindView(R.id.tx_shop_name)
    TextView txShopName;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.gold_coin)
    TextView goldCoin;
    @BindView(R.id.ix)
    TextView ix;
    @BindView(R.id.select_num)
    TextView selectNum;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.postage)
    TextView postage;
    @BindView(R.id.line1)
    ImageView line1;
    @BindView(R.id.line2)
    ImageView line2;
    @BindView(R.id.all_gold_coin)
    TextView allGoldCoin;
    @BindView(R.id.is_select)
    CheckBox isSelect;
    @BindView(R.id.exchange)
    TextView exchange;
    /**
     * The item when from == 1. It stays null for other sources, so the later null checks pick
     * which price path runs.
     */
    private CommodityBean.DataBean bean;
    /**
     * 商城详情传递的数量count
     */
    private int number;
    /**
     * Goods id sent as "id" in the submit request and its sign map. It stays null if the bundle
     * holds no bean.
     */
    private String id;
    /**
     * 1 means the "bean" extra is a CommodityBean.DataBean and 2 means it is a JsonBeanRecycler.
     * Any other value, including the 0 that getInt returns when the key is absent, fills no item
     * fields.
     */
    private int from;
    /**
     * URL of the first thumbnail, kept only to test for emptiness before loading.
     */
    private String imgurl;
    private String ad_money;
    /**
     * The item when from == 2. It supplies the id and, in the pay dialog, the discount price.
     */
    private JsonBeanRecycler jsonBean;
    /**
     * Each dialog method replaces this field, so the button listeners dismiss whichever dialog was
     * created last.
     */
    private CustomDialog customDialog;
    /**
     * The pay dialog, rebuilt on every successful submit.
     */
    private Dialog dialog;
    /**
     * Null until an address comes back from MyAddressActivity, and the exchange click refuses to
     * submit while it is null. A later pick replaces it.
     */
    private String addressId;
    /**
     * 请求码
     */
    private static final int REQUEST_ADDRESS_CODE = 1;
    /**
     * Postage text, set only when from == 1 and the bean's fee is non-empty. It is added to totals
     * and shown in the pay dialog.
     */
    private String post_fee;
    /**
     * 1.使用差额积分抵扣 0.不使用
     */
    private int isDefault = 0;

    /**
     * 布局文件
     */
    @Override
    public int getLayout() {
        return R.layout.activity_confirmation_order;
    }

    @Override
    public void initView() {
        tvTitle.setText("确认订单");
    }

    /**
     * 数据处理
     */
    @Override
    public void initData() {

        // The launching intent must carry extras, because getExtras() is dereferenced right away.
        Bundle bundle = getIntent().getExtras();
        from = bundle.getInt("from");
        if (from == 1) {
            number = bundle.getInt("number");
            bean = (CommodityBean.DataBean) bundle.get("bean");
            if (bean != null) {
                id = bean.getId();
                shopName.setText(bean.getGoodsname());
                txShopName.setText(bean.getShop_name());
                // Only the first thumbnail is shown, and the list must be non-null for size() to
                // be called.
                if (bean.getGoodsthumb().size() > 0) {
                    imgurl = bean.getGoodsthumb().get(0).getImgurl();
                    if (!StringUtils.isEmpty(imgurl)) {
                        //加载图片
                        Glide.with(this).load(bean.getGoodsthumb().get(0).getImgurl()).into(shopImage);
                    }
                }
                // The unit price is shown as the raw string, while the total below parses it with
                // BigDecimal, so it must be a plain decimal number.
                goldCoin.setText(bean.getDiscount_price());
                selectNum.setText(String.valueOf(number));
                // An empty or null fee leaves post_fee unset, and the total then adds zero.
                if (!StringUtils.isEmpty(bean.getPost_fee())) {
                    post_fee = bean.getPost_fee();
                    postage.setText(post_fee);
                }
                // Total equals discount price times number plus postage, exact as the prices are
                // written. For example, "39.90" × 3 + "0" shows "119.70".
                allGoldCoin.setText(new BigDecimal(bean.getDiscount_price()).multiply(BigDecimal.valueOf(number)).add(StringUtils.isEmpty(post_fee) ? BigDecimal.ZERO : new BigDecimal(post_fee)).toPlainString());

            }
        } else if (from == 2) {
            number = bundle.getInt("number");
            // For this source only the count, the bean and its goods id are stored, and no views
            // are filled.
            jsonBean = (JsonBeanRecycler) bundle.get("bean");
            if (jsonBean != null) {
                id = jsonBean.getId();
            }
        }
    }

    /**
     * 控件监听
     */
    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
        exchange.setOnClickListener(this);
        getLocation.setOnClickListener(this);
        setLocation.setOnClickListener(this);
        setLocation.setOnClickListener(this);
        // The listener only records 1 or 0 in isDefault. The value is read when requestCommitOrder
        // builds its request, so a toggle affects only later submits.
        isSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isDefault = 1;
                    XLog.i("使用差额积分抵扣");
                } else {
                    isDefault = 0;
                    XLog.i("不使用差额积分抵扣");
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rel_left_finish:
                ConfirmationOrderActivity.this.finish();
                break;
            // Both address rows open the same picker with from = 1. The chosen address comes back
            // through onActivityResult under REQUEST_ADDRESS_CODE.
            case R.id.set_location:
            case R.id.get_location:
                intent.putExtra("from", 1);
                intent.setClass(this, MyAddressActivity.class);
                startActivityForResult(intent, REQUEST_ADDRESS_CODE);
                break;
            case R.id.exchange:
                // Only the address is checked here. A missing id or count still reaches the
                // request.
                if (addressId == null) {
                    T.showShort("请填写收货地址");
                } else {
                    //提交订单并发起交易
                    requestCommitOrder();
                }
                break;
            default:
                break;
        }
    }

    private void showGetDialog(String message, String title) {
        customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener("前往钻石商城", new CustomDialog.onYesOnclickListener() {

            @Override
            public void onYesClick() {
                Intent intent = new Intent();
                intent.setClass(ConfirmationOrderActivity.this, RechargeActivity.class);
                startActivity(intent);
                customDialog.dismiss();
                ConfirmationOrderActivity.this.finish();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {

            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }


    /**
     * 提交订单
     */
    private void requestCommitOrder() {


        // One timestamp feeds both the sign map and the request so that the two match.
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();

        // The map holds the same five keys and values that are sent below, and
        // MapSortDemo.getMapSortString turns them into the sign string.
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("timestamp", currentTimeMillis);
        md5Map.put("id", id);
        md5Map.put("number", number);
        md5Map.put("address_id", addressId);
        md5Map.put("is_transform", isDefault);
        String sign = MapSortDemo.getMapSortString(md5Map);
        String url = "https://backend.example/mall/submitOrder";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putStr("id", id);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        requestParam.putInt("number", number);
        // addressId must be a decimal integer string here, or parseInt throws. The sign map keeps
        // it as the original string.
        requestParam.putInt("address_id", Integer.parseInt(addressId));
        requestParam.putInt("is_transform", isDefault);
        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i("提交订单" + data);
                Gson gson = new Gson();
                // The body is parsed into ConfirmationOrderBean, and a code of 0 means the order
                // was created.
                ConfirmationOrderBean orderBean = GsonUtils.gsonFrom(data, ConfirmationOrderBean.class);
                //购买的状态
                if (orderBean.getCode() == 0) {

                    // Only code 0 with a data object opens the pay dialog, carrying the returned
                    // order number. Any other code shows nothing in this callback.
                    if (orderBean.getData() != null) {
                        ConfirmationOrderBean.DataBean orderBeanData = orderBean.getData();
                        String orderNo = orderBeanData.getOrder_no();
                        showExchangeDialog(orderNo);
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
     * Called from onMoonEvent for message 1001. Confirming opens GoldcoinSupplementActivity and
     * closes this screen, and cancelling only dismisses the dialog.
     */
    private void showGolnCoinDialog(String message, String title) {
        customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener("立即前往", new CustomDialog.onYesOnclickListener() {

            @Override
            public void onYesClick() {
                Intent intent = new Intent();
                intent.setClass(ConfirmationOrderActivity.this, GoldcoinSupplementActivity.class);
                startActivity(intent);
                customDialog.dismiss();
                ConfirmationOrderActivity.this.finish();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {

            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();


    }

    /**
     * 交易dialog
     *
     * @param orderNo 订单号
     */
    private void showExchangeDialog(final String orderNo) {
        // A new dialog is inflated for each order number, so the pay button below always settles
        // the order that was just submitted.
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.pay_dialog_layout, null);
        RelativeLayout cancle = (RelativeLayout) inflate.findViewById(R.id.cancle);
        //设置邮费
        TextView postage = (TextView) inflate.findViewById(R.id.postage);
        TextView golnCoin = (TextView) inflate.findViewById(R.id.gold_coin);
        ImageView pay = (ImageView) inflate.findViewById(R.id.pay);

        postage.setText(post_fee);
        // This first value leaves out postage. For from == 1 it is overwritten after show() by the
        // total that adds postage.
        if (bean != null) {
            golnCoin.setText(new BigDecimal(bean.getDiscount_price()).multiply(BigDecimal.valueOf(number)).toPlainString());
        }
        //将自定义的布局文件设置给dialog
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Anchored to the bottom, the y value of 40 pixels lifts the dialog off the bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //使用坐标的话，你需要设置你布局的对齐方式
        lp.y = 40;//设置Dialog距离底部的距离
        // Width and height come from dimension resources, so the pay layout must fit 360 by 228 of
        // those units.
        lp.width = getResources().getDimensionPixelOffset(R.dimen.dp_360);
        lp.height = getResources().getDimensionPixelOffset(R.dimen.dp_228);//设置高度

        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
        // The total for from == 1 includes postage. For from == 2 it is price times number only,
        // e.g. "8" × 3 gives "24".
        if (from == 1) {
            if (bean != null) {
                golnCoin.setText(new BigDecimal(bean.getDiscount_price()).multiply(BigDecimal.valueOf(number)).add(StringUtils.isEmpty(post_fee) ? BigDecimal.ZERO : new BigDecimal(post_fee)).toPlainString());
            }
        } else if (from == 2) {
            if (jsonBean != null) {
                golnCoin.setText(new BigDecimal(jsonBean.getDiscountPrice()).multiply(BigDecimal.valueOf(number)).toPlainString());
            }
        }

        // Pay closes the dialog before settling. The order number is captured when the dialog is
        // built.
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交交易
                dialog.dismiss();
                orderSorderSettlementettlement(orderNo);
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 结算
     */
    private void orderSorderSettlementettlement(String orderNo) {
        // Signing works as in requestCommitOrder, but only the timestamp and order number go into
        // the map and the request.
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("timestamp", currentTimeMillis);
        md5Map.put("order_no", orderNo);
        String sign = MapSortDemo.getMapSortString(md5Map);
        String url = "https://backend.example/mall/payOrder";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        requestParam.putStr("order_no", orderNo);

        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {

                T.showShort(e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String data) {

                XLog.i(data);
                // Code 0 means payment succeeded, and the parsed bean is passed whole to
                // ExchangeSuccessfulActivity as a Serializable.
                ExchageBean exchageBean = GsonUtils.gsonFrom(data, ExchageBean.class);
                //购买的状态
                if (exchageBean.getCode() == 0) {
                    //交易成功
                    //跳转到兑换成功页面
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", exchageBean);
                    intent.putExtras(bundle);
                    intent.setClass(ConfirmationOrderActivity.this, ExchangeSuccessfulActivity.class);
                    startActivity(intent);
                    // Other EventBus subscribers receive a MessageEvents built from "order_pay"
                    // and "to_received" before this screen finishes.
                    EventBus.getDefault().post(new MessageEvents("order_pay", "to_received"));
                    ConfirmationOrderActivity.this.finish();
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                XLog.e(errorMsg);
                T.showShort(errorMsg);
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker must return result code 2 rather than RESULT_OK, or the chosen address is
        // ignored.
        if (resultCode == 2 && requestCode == REQUEST_ADDRESS_CODE && data != null) {
            if (data != null && data.getExtras() != null) {
                Bundle bundle = data.getExtras();
                // The picker's "id" becomes addressId, and the name, phone and address fill the
                // shown address block.
                addressId = bundle.getString("id");
                String reciveName = bundle.getString("reciveName");
                String reciveMoble = bundle.getString("reciveMoble");
                String reciveAddress = bundle.getString("reciveAddress");
                // The "choose address" row is hidden and the filled address row is shown. Both
                // rows still open the picker.
                getLocation.setVisibility(View.GONE);
                setLocation.setVisibility(View.VISIBLE);
                consignee.setText(reciveName);
                phone.setText(reciveMoble);
                txLocation.setText(reciveAddress);
            }
        }
    }


    /**
     * Activity交互
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        // String.valueOf turns a null tag into "null", so the equals checks below do not throw.
        String tag = String.valueOf(messageEvent.getTag());
        if (tag.equals("shop_detail_finish")) {
            finish();
        } else if (tag.equals("success_code_is")) {
            // For this tag the message must be an Integer and the data a String, or the casts
            // throw. For example, 1001 opens the gold-coin dialog with the data as its text, 1002
            // does nothing, and any other code toasts the data.
            int message = (int) messageEvent.getMessage();
            String data = (String) messageEvent.getData();


            if (message == 1001) {
                String data1 = (String) messageEvent.getData();
                showGolnCoinDialog(data, getString(R.string.point));
            }
            else if (message == 1002) {
                String data1 = (String) messageEvent.getData();
            }
            else if (message == 1003) {
                T.showShort(data);
            } else {
                T.showShort(data);
            }
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The view fields stay null until ButterKnife.bind runs after super.onCreate returns.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

}
