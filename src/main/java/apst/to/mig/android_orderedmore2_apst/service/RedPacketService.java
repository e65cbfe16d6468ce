/*
 * Sends red-packet claim requests for bound screens and turns the server replies into toasts and
 * sticky EventBus events. MyBinder picks the request: requestGoldMoney for type 4, and
 * requestSystemMoney for every other call, including requestUserNtw. Each request posts through
 * OkHttpHelper and parses the body with GsonUtils. On code 200 it posts a sticky MessageEvents
 * carrying the updated counts and amounts; any other code shows the server's msg. postSticky keeps
 * only the latest event per class, so each successful claim replaces the MessageEvents that a
 * screen registering later will receive.
 */
package apst.to.mig.android_orderedmore2_apst.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import apst.to.mig.android_orderedmore2_apst.MyApplication;
import apst.to.mig.android_orderedmore2_apst.bean.GetRedPacgBean;
import apst.to.mig.android_orderedmore2_apst.bean.GoldMoneyBean;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.bean.UserRedBean;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.view.activity.RedPcktDtlActivity;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.google.gson.Gson;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class RedPacketService extends Service {

    /**
     * Used only as the context argument of the post call in requestGoldMoney.
     */
    private RedPcktDtlActivity context;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    public class MyBinder extends Binder {
        public void requestSystemNtw(Activity context, String sign, String redPacketId,
                                     String name, String reward_type, String type, String money) {
            // type must not be null, since equals is called on it. Type "4" sends only sign and id
            // to the gold route; any other value sends sign, id and type. Neither route sends
            // name, reward_type or money.
            if (type.equals("4")) {
                requestGoldMoney(redPacketId, sign);
            } else {
                requestSystemMoney(context, sign, redPacketId, name, reward_type, type, money);
            }
        }

        public void requestUserNtw(RedPcktDtlActivity context, String sign, String redPacketId,
                                   String type, String money) {
            // Takes the same path as non-4 system packets, with blank name, reward type and money.
            // It therefore sends sign, id and type, and a success is reported as a refresh_home
            // event rather than through requestUserMoney.
            RedPacketService.this.requestSystemMoney(context, sign, redPacketId, "", "", type, "");
        }
    }

    //领取点心红包接口
    private void requestGoldMoney(String redPacketId, String sign) {
        String url = "https://api.service.example/redbag/receive";
        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putStr("id", redPacketId);
        // Unlike the other two requests, this one uses post with the RequestParam itself rather
        // than post_ with its map.
        OkHttpHelper.getInstance().post(context, url, param, new BaseCallback() {


            @Override
            public void onRequestBefore() {

            }

            // This and the other onFailure handlers show and log the exception text and post
            // nothing, so a transport failure does not refresh the screen.
            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.show(MyApplication.getInstances().getApplicationContext(), e.toString());
                LogUtils.e(e.toString());
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e("领取点心红包接口：" + data);
                Gson gson = new Gson();
                GoldMoneyBean moneyBean = GsonUtils.gsonFrom(data, GoldMoneyBean.class);
                int code = moneyBean.getCode();
                // Only code 200 reads data; other codes show the server msg and post nothing.
                if (code == 200) {

                    GoldMoneyBean.DataBean moneyBeanData = moneyBean.getData();
                    String user_gold = moneyBeanData.getUser_gold();
                    int current_num = moneyBeanData.getCurrent_num();
                    ToastUtils.show(MyApplication.getInstances().getApplicationContext(), moneyBean.getMsg());

                    // Carries the user's new gold as text, the tag GoldMoney_ and the current
                    // count. It is sticky, so a screen that subscribes after the reply still
                    // receives it.
                    EventBus.getDefault().postSticky(new MessageEvents(user_gold, "GoldMoney_", current_num));
                } else {
                    ToastUtils.show(MyApplication.getInstances().getApplicationContext(), moneyBean.getMsg());
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(MyApplication.getInstances().getApplicationContext(), errorMsg);
            }
        });
    }

    private void requestSystemMoney(final Activity context, String sign, String redPacketId,
                                    String name, String reward_type, String type
                                    , String money) {
        String url = "https://api.service.example/redbag/receive";
        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putStr("id", redPacketId);
        param.putStr("type", type);

        // post_ takes the parameters as a plain map, built here from the three keys above.
        HashMap<String, Object> map = param.getMap();

        OkHttpHelper.getInstance().post_(context, url, map, new BaseCallback() {


            @Override
            public void onRequestBefore() {


            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.show(MyApplication.getInstances().getApplicationContext(), e.toString());
                LogUtils.e(e.toString());
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                GetRedPacgBean redPacgBean = GsonUtils.gsonFrom(data, GetRedPacgBean.class);
                // Only code 200 reaches the data block; any other code shows the server msg and
                // posts nothing.
                if (redPacgBean.getCode() == 200) {
                    String msg = redPacgBean.getMsg();


                    ToastUtils.show(MyApplication.getInstances().getApplicationContext(), msg);


                    GetRedPacgBean.DataBean beanData = redPacgBean.getData();
                    int current_num = beanData.getCurrent_num();
                    int enough_num = beanData.getEnough_num();
                    beanData.getUser_nums();
                    String user_money = beanData.getUser_money();
                    String today_total_receive = beanData.getToday_total_receive();
                    String totalReceiveRmb = beanData.getToday_total_receive_rmb();

                    // Subscribers read the fields by position: today's RMB total, the tag
                    // refresh_home, the enough count, today's total, the user's money, then the
                    // current count.
                    EventBus.getDefault().postSticky(new MessageEvents(totalReceiveRmb,
                            "refresh_home", enough_num, today_total_receive, user_money
                            , current_num));

                } else {
                    ToastUtils.show(MyApplication.getInstances().getApplicationContext(), redPacgBean.getMsg());
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(MyApplication.getInstances().getApplicationContext(), errorMsg);
                // The toast runs even for a null message; only the log call is guarded.
                if (errorMsg != null) {
                    LogUtils.e(errorMsg);
                }
            }
        });
    }

    /**
     * Not reachable through MyBinder, so a caller needs the service instance itself. It sends the
     * money value under the key encrypted to its own endpoint.
     */
    public void requestUserMoney(final RedPcktDtlActivity context, String sign, String redPacketId,
                                 String money) {
        String url = "https://api.service.example/api/m1/redbag/new-receive";
        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putStr("id", redPacketId);
        param.putStr("encrypted", money);

        HashMap<String, Object> map = param.getMap();

        OkHttpHelper.getInstance().post_(context, url, map, new BaseCallback() {


            @Override
            public void onRequestBefore() {


            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.show(MyApplication.getInstances().getApplicationContext(), e.toString());
                LogUtils.e(e.toString());
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                Gson gson = new Gson();
                UserRedBean userRedBean = GsonUtils.gsonFrom(data, UserRedBean.class);
                int code = userRedBean.getCode();
                // As in the other requests, only code 200 posts an event; other codes toast the
                // server msg.
                if (code == 200) {
                    String msg = userRedBean.getMsg();
                    int current_num = userRedBean.getData().getCurrent_num();
                    int enough_num = userRedBean.getData().getEnough_num();
                    String jeusu_total_money = userRedBean.getData().getJeusu_total_money();
                    String user_nums = userRedBean.getData().getUser_nums();
                    ToastUtils.show(MyApplication.getInstances().getApplicationContext(), msg);
                    // Uses the same refresh_home tag and argument shape as the system claim, but
                    // the slots hold different content. The first slot holds the tag text instead
                    // of an amount, and the string slots carry the total money and the user count
                    // instead of today's total and the user's money. Subscribers therefore see
                    // different content under one tag.
                    EventBus.getDefault().postSticky(new MessageEvents("refresh_home",
                            "refresh_home", enough_num, jeusu_total_money, user_nums, current_num));
                } else {
                    ToastUtils.show(MyApplication.getInstances().getApplicationContext(), userRedBean.getMsg());
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(MyApplication.getInstances().getApplicationContext(), errorMsg);
                if (errorMsg != null) {
                    LogUtils.e(errorMsg);
                }
            }
        });
    }


}
