/*
 * Runs a red-packet rain screen. initData reads the position and a packet list from the intent,
 * hands the ids of the type-3 packets to two rain layouts, and binds RainTimeService to drive the
 * countdown texts. Events arrive on the main thread through onMoonEvent. A click event carries a
 * packet id that the open dialog later sends to the server, and the end-of-rain or VIP tags stop
 * the rain and close the screen. A separate VIP purchase flow posts a buy request, offers WeChat
 * payment when the balance is short, and passes the server's payment fields to WXPayUtils.
 * onDestroy undoes the EventBus registration and the service binding.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.GetVipBean;
import apst.to.mig.android_orderedmore2_apst.bean.GetVipMoneyBean;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.bean.OpenRedPacketBean;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.redpackets.view.bezier.RedPacketsLayout;
import apst.to.mig.android_orderedmore2_apst.redpackets.view.bezier.RedPacketsMoreLayout;
import apst.to.mig.android_orderedmore2_apst.service.RainTimeService;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.RedPacketListBean;
import apst.to.mig.android_orderedmore2_apst.utils.CustomDialog;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.wxapi.WXPayUtils;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RedEnvelopedRainActivity extends BaseActivity {



    /**
     * Set only when the service connects; it stays null until onServiceConnected runs.
     */
    private RainTimeService.MyBinder service;
    /**
     * Read from the intent extras in initData and sent with every open request, together with
     * latitude.
     */
    private double longitude;
    private double latitude;
    private RedPacketListBean listBean;
    private String id;

    /**
     * Taken from the "redbag_rain" extra; its list supplies the ids that the rain shows.
     */
    private RedPacketListBean.DataBean dataBean;
    /**
     * Ids of the type-3 packets only, in list order; both rain layouts receive this same list.
     */
    private List<Integer> rainList = new ArrayList<>();
    private RedPacketsLayout redPacketsLayout;


    /**
     * ThreadMode.MAIN delivers events on the UI thread, so showing dialogs and stopping the layout
     * here is allowed. String.valueOf turns a null tag into "null", which matches none of the
     * branches.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        String tag = String.valueOf(messageEvent.getTag());
        // The click tag must match exactly, while the other two tags only need to appear as
        // substrings, so for example "visible-rain-2" also closes the screen.
        if (tag.equals("REDENVELOPED_CLICK")) {
                // Saved so that the later tap on the open button sends this id; a newer click
                // overwrites it before opening.
                redId = (String) messageEvent.getMessage();
                showOpenDialog();

        } else if (tag.contains("visible-rain")){
            // The rain animation is stopped before finish, so it does not keep running while the
            // activity closes.
            redPacketsLayout.stopRain();
            finish();
        }else if (tag.contains("vip_yes")){
            //成为了VIP
            redPacketsLayout.stopRain();
            finish();
        }
    }

    private String redId;
    /**
     * Kept so that a successful open can dismiss it and onDestroy can close it if it is still
     * showing.
     */
    private Dialog dialog;
    private ImageView open;
    private int titleLevel;

    /**
     * Builds a full-width VIP prompt that the back key can cancel but a touch outside cannot. Its
     * get_vip button closes the prompt and opens DiamondMallActivity with num 1 and the current
     * titleLevel.
     */
    private void showGetVip() {
        vipDialog = new Dialog(this, R.style.Dialog_FullScreen);
        vipDialog.setContentView(R.layout.popup_vip_layout);
        vipDialog.setCanceledOnTouchOutside(false);
        vipDialog.setCancelable(true);
        // The window attributes are adjusted before show so the dialog first appears at full width
        // with wrap-content height.
        WindowManager.LayoutParams lp = vipDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        vipDialog.getWindow().setAttributes(lp);
        vipDialog.show();
        ImageView getVip = (ImageView) vipDialog.getWindow().findViewById(R.id.get_vip);
        getVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vipDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("num", 1);
                intent.putExtra("titleLevel", titleLevel);
                intent.setClass(RedEnvelopedRainActivity.this, DiamondMallActivity.class);
                startActivity(intent);
            }
        });
    }

    private Dialog vipDialog;

    /** The packet the user tapped, with the button that opens it. */
    private void showOpenDialog() {
        // Each click event builds a new dialog and stores it in the field, replacing the previous
        // reference.
        dialog = new Dialog(this, R.style.Dialog_FullScreen);
        dialog.setContentView(R.layout.dialog_red_packet);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        open = (ImageView) dialog.getWindow().findViewById(R.id.iv_open);
        // Tapping the open image starts the open request with whatever redId holds at that moment.
        open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openRedPacked();
            }
        });
    }

    /** Counts the rain down; its end closes the screen ("visible-rain"). */
    private ServiceConnection connection = new ServiceConnection() {
        // The binder is cast to RainTimeService.MyBinder, which only holds when the service runs
        // in this process. rainTime receives this activity and the two countdown TextViews to
        // update.
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = (RainTimeService.MyBinder) binder;
            service.rainTime(RedEnvelopedRainActivity.this, (TextView) findViewById(R.id.rain_time),
                    (TextView) findViewById(R.id.rain_over));
        }

        // Nothing is reset on disconnect; the service field keeps the last binder.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };


    private GetVipBean vipWXBean;

    /**
     * Posts a one-month VIP purchase; pay_type 1 is answered as a balance payment and any other
     * value as a WeChat order. For balance, code 11 opens the insufficient-balance prompt, and
     * every other code, success included, only shows the server message. For WeChat, only code 0
     * goes on to pay, and any other code does nothing visible.
     */
    private void getVipMethord( int pay_type) {
        String url = "/api/m1/vip/buy-vip";
        RequestParam requestParam = new RequestParam();
        requestParam.putInt("pay_type", pay_type);
        requestParam.putStr("vip_type", "month");
        HashMap<String, Object> map2 = requestParam.getMap();

        OkHttpHelper.getInstance().post_(this, url, map2,
                new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                    }

                    @Override
                    public void onSuccess(Response response, String data) {

                        LogUtils.e(data);
                        Gson gson = new Gson();
                        if (pay_type == 1) {
                            vipMoneyBean=GsonUtils.gsonFrom(data,GetVipMoneyBean.class);
                            // Code 11 is the case the prompt calls an insufficient balance;
                            // agreeing retries the purchase with pay_type 2.
                            if (vipMoneyBean.getCode() == 11) {
                                showMyDialog("您的账户余额不足，是否使用微信支付？", getString(R.string.point));
                            } else {
                                ToastUtils.show(RedEnvelopedRainActivity.this, vipMoneyBean.getMsg());
                            }
                        } else {
                            vipWXBean=GsonUtils.gsonFrom(data,GetVipBean.class);
                                if (vipWXBean!=null&&vipWXBean.getCode()==0){
                                    if (vipWXBean.getCode()==0){
                                        GetVipBean.DataBean data1 =vipWXBean.getData();
                                        // The order fields are passed as returned; only the int
                                        // timestamp is changed to a string inside pay.
                                        pay(data1.getAppid(), data1.getPartnerid(), data1.getPrepayid(), data1.getNoncestr(), data1.getTimestamp(), data1.getSign(), data1.getPackageX());
                                    }
                                }
                        }
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        // The message is logged only when present, but the toast is shown in
                        // either case.
                        if (errorMsg != null) {
                            LogUtils.e(errorMsg);
                        }
                        ToastUtils.show(RedEnvelopedRainActivity.this, errorMsg);
                    }
                });
    }

    private CustomDialog customDialog;

    /**
     * Yes toasts that WeChat payment is starting, calls getVipMethord(2) and closes the dialog; No
     * only closes it.
     */
    private void showMyDialog(String message, String title) {
        customDialog = new CustomDialog(RedEnvelopedRainActivity.this);

        customDialog.setTitle(title);//设置标题
        customDialog.setMessage(message);//设置文字
        customDialog.setYesOnclickListener(getResources().getString(R.string.ok), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                ToastUtils.show(RedEnvelopedRainActivity.this, "正在发起微信支付，请稍等！");
                getVipMethord(2);
                customDialog.dismiss();
            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });//取消按钮点击事件
        customDialog.show();
    }

    private GetVipMoneyBean vipMoneyBean;

    /**
     * Copies the server's order fields into the WXPayUtils builder. The timestamp becomes text by
     * string concatenation, so 1700000000 is sent as "1700000000".
     */
    private void pay(String appid, String partnerid, String prepayid, String noncestr, int timestamp, String sign, String packageX) {
        WXPayUtils.WXPayBuilder builder = new WXPayUtils.WXPayBuilder();
        builder.setAppId(appid).setPartnerId(partnerid)
                .setPrepayId(prepayid)
                .setPackageValue(packageX)
                .setNonceStr(noncestr)
                .setTimeStamp(timestamp + "")
                .setSign(sign)
                .build().toWXPayNotSign(this);
    }

    /**
     * Opens the envelope last chosen through REDENVELOPED_CLICK. It sends the position, a fixed
     * type 3 and redId. On code 0 it starts RedPcktDtlActivity with the parsed bean, from_id
     * "have" and activity 0 (the page of a packet just opened, filled from the bean).
     */
    private void openRedPacked() {
        String port = "/api/m1/redbag/new-open";
        RequestParam requestParam = new RequestParam();
        requestParam.putDouble("longitude", longitude);
        requestParam.putDouble("latitude", latitude);
        requestParam.putInt("type", 3);
        requestParam.putStr("id", redId);
        HashMap<String, Object> params = requestParam.getMap();
        OkHttpHelper.getInstance().post_(this, port, params,
                new BaseCallback() {
                    @Override
                    public void onRequestBefore() {
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {

                    }

                    @Override
                    public void onSuccess(Response response, String data) {
                        LogUtils.e(data);
                        Gson gson = new Gson();
                        // A null body is ignored; otherwise the body is parsed and branched on its
                        // code.
                        if (data != null) {
                            OpenRedPacketBean openRedPacketBean = GsonUtils.gsonFrom(data,OpenRedPacketBean.class);
                            int code = openRedPacketBean.getCode();
                            if (code == 0) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("bean", openRedPacketBean);
                                bundle.putString("from_id", "have");
                                bundle.putInt("activity", 0);
                                intent.setClass(RedEnvelopedRainActivity.this, RedPcktDtlActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                // The dialog is closed only on code 0, so after an error toast it
                                // stays open and the user can tap open again.
                                dialog.dismiss();

                            } else {
                                ToastUtils.show(RedEnvelopedRainActivity.this, openRedPacketBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        if (errorMsg != null) {
                            LogUtils.e(errorMsg);
                        }
                        ToastUtils.show(RedEnvelopedRainActivity.this, errorMsg);
                    }
                });
    }


    @Override
    public void onBackPressed() {
        // The default onBackPressed already finishes the activity; the explicit finish follows it.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbindService throws when the connection was never bound, so onDestroy relies on
        // initData having reached bindService.
        EventBus.getDefault().unregister(this);
        unbindService(connection);
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    public int getLayout() {
        // This layout has to contain packets_layout, packets_layouts, rain_time and rain_over,
        // which initData and the service callback look up.
        return R.layout.activity_red_enveloped_rain;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The intent must carry extras with a "redbag_rain" bean; without them, getExtras or
        // getList returns null and the next dereference throws.
        Bundle bundle = getIntent().getExtras();
        latitude = bundle.getDouble("latitude");
        longitude = bundle.getDouble("longitude");
        dataBean = (RedPacketListBean.DataBean) bundle.getSerializable("redbag_rain");
        redPacketsLayout = (RedPacketsLayout) findViewById(R.id.packets_layout);
        RedPacketsMoreLayout layout = (RedPacketsMoreLayout) findViewById(R.id.packets_layouts);
        // The rain's packets are those of type 3 in the list.
        for (RedPacketListBean.DataBean.ListBean packet : dataBean.getList()) {
            if (packet.getType() == 3) {
                rainList.add(packet.getId());
            }
        }
        // Both layouts start from the same id list, so they show the same set of packets.
        redPacketsLayout.startRain(rainList);
        layout.startRain(rainList);
        // BIND_AUTO_CREATE creates the service if needed; the countdown starts only once
        // onServiceConnected runs.
        bindService(new Intent(this, RainTimeService.class), connection, BIND_AUTO_CREATE);
        Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }


    @Override
    public void initListener() {

    }
}
