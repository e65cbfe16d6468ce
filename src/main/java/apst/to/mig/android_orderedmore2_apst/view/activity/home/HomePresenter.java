/*
 * Presenter for the home screens: each public method hands its arguments to the HomeModel method
 * of the same or a similar name with an anonymous BaseCallback, then turns the JSON text from
 * onSuccess into a bean through GsonUtils. The bean's code decides between calling
 * OnUIThreadListener.onResult with a bean, inner data, a list or an empty string, and showing the
 * server message through ToastUtils or T. The success code differs by method, 0 for some and 200
 * for others, so each method must be read on its own before its check is changed. Paged methods
 * also take a SwipeToLoadLayout and stop its refresh and load-more indicators inside the
 * callbacks. The only state the methods share is the context and the model built in bindModel.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home;

import android.content.Context;

import apst.to.mig.android_orderedmore2_apst.BaseClass.BasePresenter;
import apst.to.mig.android_orderedmore2_apst.bean.AccountBasBean;
import apst.to.mig.android_orderedmore2_apst.bean.AccountManageHistoryBean;
import apst.to.mig.android_orderedmore2_apst.bean.AlertBean;
import apst.to.mig.android_orderedmore2_apst.bean.BeginDrawBean;
import apst.to.mig.android_orderedmore2_apst.bean.BuyMoneyListBean;
import apst.to.mig.android_orderedmore2_apst.bean.CommentListBean;
import apst.to.mig.android_orderedmore2_apst.bean.DrawHomeBean;
import apst.to.mig.android_orderedmore2_apst.bean.DrawRecordBean;
import apst.to.mig.android_orderedmore2_apst.bean.EarnQueryBean;
import apst.to.mig.android_orderedmore2_apst.bean.ExchagePassBean;
import apst.to.mig.android_orderedmore2_apst.bean.GetVerificationCodeBean;
import apst.to.mig.android_orderedmore2_apst.bean.GiveHavePasswordBean;
import apst.to.mig.android_orderedmore2_apst.bean.LeaveSuccessBean;
import apst.to.mig.android_orderedmore2_apst.bean.LockBean;
import apst.to.mig.android_orderedmore2_apst.bean.NewBasicConfigBean;
import apst.to.mig.android_orderedmore2_apst.bean.NewUserInfoBean;
import apst.to.mig.android_orderedmore2_apst.bean.PayBalanceBean;
import apst.to.mig.android_orderedmore2_apst.bean.PromoteAccountBean;
import apst.to.mig.android_orderedmore2_apst.bean.PublicBean;
import apst.to.mig.android_orderedmore2_apst.bean.RechargeHistoryBean;
import apst.to.mig.android_orderedmore2_apst.bean.RecordBean;
import apst.to.mig.android_orderedmore2_apst.bean.RegisterBean;
import apst.to.mig.android_orderedmore2_apst.bean.SetPassWordBean;
import apst.to.mig.android_orderedmore2_apst.bean.SuccessBean;
import apst.to.mig.android_orderedmore2_apst.bean.SureSwitchPayAccountBean;
import apst.to.mig.android_orderedmore2_apst.bean.TransationHIstoryBean;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ba.se.mvp.base.gson.GsonUtils;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * getModel() is called below with no cast, so the generic argument fixes its static type to
 * HomeModel and every request method used here must exist on that class.
 */
public class HomePresenter extends BasePresenter<HomeModel> {

    /**
     * The same context later reaches ToastUtils through getContext() and is also handed to the
     * HomeModel built in bindModel.
     */
    public HomePresenter(Context context) {
        super(context);
    }

    @Override
    public HomeModel bindModel() {
        // Creates a HomeModel over the presenter's context; each request method below reaches it
        // through getModel() and never builds its own.
        return new HomeModel(getContext());
    }

    /**
     * Success here is code 0 and only that code reaches the listener, with the whole PublicBean.
     * Code 1 shows the server message, and any other code, like a transport failure or an error
     * reply, produces no toast and no callback.
     */
    public void getSettingYanMessage(String phoneNum, final OnUIThreadListener onUIThreadListener) {
        getModel().getSettingYanMessage(phoneNum, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }
            // This handler and onError below are empty, so a failed request or an error reply
            // leaves the screen without a message and the listener uncalled.
            @Override
            public void onFailure(Request request, Exception e) {

            }
            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);

                // The parsed bean is read with no null check, unlike the 200-code methods further
                // down, which skip everything when parsing yields null.
                PublicBean messageBean = GsonUtils.gsonFrom(data, PublicBean.class);
                if (messageBean.getCode() == 0) {
                    onUIThreadListener.onResult(true, messageBean);
                }
                // This is a separate if rather than an else, but codes 0 and 1 exclude each other,
                // so at most one branch runs for any reply.
                if (messageBean.getCode() == 1) {
                    ToastUtils.show(getContext(), messageBean.getMsg());

                }

            }

            @Override
            public void onError(Response response, String errorMsg) {

            }
        });

    }

    /**
     * phoneNum, mSetYan and mSetPaw go to the model unchanged. Code 0 counts as success here: the
     * message is shown first and then the whole SureSwitchPayAccountBean reaches the listener.
     * Every other code shows the message only.
     */
    public void getSureSetingMessage(String phoneNum, String mSetYan, String mSetPaw, final OnUIThreadListener onUIThreadListener) {
        getModel().getSureSetingMessage(phoneNum, mSetYan, mSetPaw, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                SureSwitchPayAccountBean switchPayAccountBean = GsonUtils.gsonFrom(data, SureSwitchPayAccountBean.class);
                if (switchPayAccountBean.getCode() == 0) {
                    ToastUtils.show(getContext(), switchPayAccountBean.getMsg());
                    onUIThreadListener.onResult(true, switchPayAccountBean);
                } else {
                    ToastUtils.show(getContext(), switchPayAccountBean.getMsg());
                }
            }

            // onError shows errorMsg, while onFailure above stays silent, so only an error reply
            // is visible to the user.
            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(getContext(), errorMsg);
            }
        });

    }

    /**
     * Loads one page of recharge history, with page passed to the model as given. Each of
     * onFailure, onSuccess and onError stops both the refresh and the load-more indicators, so the
     * layout returns to idle however the request ends.
     */
    public void getRechargeHistory(final SwipeToLoadLayout swipeToLoadLayout, int page, final OnUIThreadListener onUIThreadListener) {
        getModel().getRechargeHistory(page, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                // The indicators are stopped before parsing, so they are already idle when the
                // listener starts to fill the list.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // No code check follows: any parsed reply, including one with an error code,
                // reaches the listener with true, so the caller must inspect the bean's code
                // itself.
                RechargeHistoryBean rechargeHistoryBean = GsonUtils.gsonFrom(data, RechargeHistoryBean.class);
                onUIThreadListener.onResult(true, rechargeHistoryBean);


            }

            @Override
            public void onError(Response response, String errorMsg) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                LogUtils.e(errorMsg);
            }
        });
    }

    /**
     * Same flow as getRechargeHistory but against the model's getGiveDiamondHistory; the reply is
     * also parsed into RechargeHistoryBean, so callers of both methods receive the same bean type.
     */
    public void getGiveDiamondHistory(final SwipeToLoadLayout swipeToLoadLayout, int page, final OnUIThreadListener onUIThreadListener) {
        getModel().getGiveDiamondHistory(page, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // As in getRechargeHistory, no code check is made here; the listener gets true for
                // every parsed reply.
                RechargeHistoryBean rechargeHistoryBean = GsonUtils.gsonFrom(data, RechargeHistoryBean.class);
                onUIThreadListener.onResult(true, rechargeHistoryBean);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                LogUtils.e(errorMsg);
            }
        });
    }

    /**
     * sPaw and mMoney pass to the model unchanged. Code 0 counts as success: the message is shown,
     * then the listener receives the inner PayBalanceBean.DataBean rather than the wrapper bean.
     * Any other code shows the message only.
     */
    public void getPayBalance(String sPaw, String mMoney, final OnUIThreadListener onUIThreadListener) {
        getModel().getPayBalance(sPaw, mMoney, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                PayBalanceBean payBalanceBean = GsonUtils.gsonFrom(data, PayBalanceBean.class);
                if (payBalanceBean.getCode() == 0) {
                    // Only the data part is forwarded, so the caller never sees the code or
                    // message of this reply.
                    PayBalanceBean.DataBean dataBean = payBalanceBean.getData();
                    ToastUtils.show(getContext(), payBalanceBean.getMsg());
                    onUIThreadListener.onResult(true, dataBean);
                } else {
                    ToastUtils.show(getContext(), payBalanceBean.getMsg());

                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(getContext(), errorMsg);

            }
        });
    }

    /**
     * Takes no arguments beyond the listener. Code 0 passes the inner
     * GiveHavePasswordBean.DataBean to the listener with no toast; every other code shows the
     * server message instead.
     */
    public void getSetPayPaw(final OnUIThreadListener onUIThreadListener) {
        getModel().getSetPayPaw(new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                GiveHavePasswordBean passwordBean = GsonUtils.gsonFrom(data, GiveHavePasswordBean.class);
                if (passwordBean.getCode() == 0) {
                    GiveHavePasswordBean.DataBean dataBean = passwordBean.getData();
                    onUIThreadListener.onResult(true, dataBean);
                } else {
                    ToastUtils.show(getContext(), passwordBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(getContext(), errorMsg);
            }
        });
    }

    /**
     * mobile and type pass to the model unchanged. A reply with code 200 shows nothing and makes
     * no callback; any other code shows the server message, onError shows errorMsg and onFailure
     * is silent.
     */
    public void getVerificationCode(String mobile, String type, final OnUIThreadListener onUIThreadListener) {

        getModel().getVerificationCode(mobile, type, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }
            @Override
            public void onFailure(Request request, Exception e) {

            }
            @Override
            public void onSuccess(Response response, String data) {

                LogUtils.e("验证码="+data);
                GetVerificationCodeBean getVerificationCodeBean = GsonUtils.gsonFrom(data, GetVerificationCodeBean.class);
                // The null check comes first, so a reply that does not parse shows nothing. For
                // example, code 200 skips the toast, while code 500 shows the server message.
                if(getVerificationCodeBean!=null && getVerificationCodeBean.getCode()!=200){
                    ToastUtils.show(getContext(),getVerificationCodeBean.getMsg());
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {

                ToastUtils.show(getContext(),errorMsg);
            }
        });

    }

    /**
     * The seven strings pass to the model in the same order they arrive, so the order of the
     * parameters must match HomeModel.getRegister.
     */
    public void getRegister(String useremail, String sPaw, String sSurePaw, String sPhone, String sCode
            , String sPromotion, String type, final OnUIThreadListener onUIThreadListener) {

        getModel().getRegister(useremail, sPaw,sSurePaw, sPhone,sCode,sPromotion,type,new BaseCallback() {

            @Override
            public void onRequestBefore() {

            }
            @Override
            public void onFailure(Request request, Exception e) {

            }
            @Override
            public void onSuccess(Response response, String data) {

                LogUtils.e("注册="+data);
                RegisterBean registerBean = GsonUtils.gsonFrom(data, RegisterBean.class);
                if(registerBean!=null){

                    // Code 200 shows the message and then passes only registerBean.getData() to
                    // the listener; other codes show the message, and a null bean does nothing at
                    // all.
                    if(registerBean.getCode()==200){

                        ToastUtils.show(getContext(),registerBean.getMsg());
                        onUIThreadListener.onResult(true,registerBean.getData());

                    }else {
                        ToastUtils.show(getContext(),registerBean.getMsg());
                    }
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {

                ToastUtils.show(getContext(),errorMsg);
            }
        });

    }

    /**
     * trim and passwordTrim pass to the model unchanged. Unlike getRegister, a 200 reply reaches
     * the listener as the whole RegisterBean and no message is shown; other codes show the server
     * message.
     */
    public void getAccountLogin(String trim, String passwordTrim,  final OnUIThreadListener onUIThreadListener) {

        getModel().getAccountLogin(trim, passwordTrim, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }
            @Override
            public void onFailure(Request request, Exception e) {

            }
            @Override
            public void onSuccess(Response response, String data) {

                LogUtils.e("账号登录="+data);
                RegisterBean registerBean = GsonUtils.gsonFrom(data, RegisterBean.class);
                if(registerBean!=null){

                    if(registerBean.getCode()==200){

                        onUIThreadListener.onResult(true,registerBean);

                    }else {
                        ToastUtils.show(getContext(),registerBean.getMsg());
                    }
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {

                ToastUtils.show(getContext(),errorMsg);
            }
        });

    }

    /**
     * A 200 reply passes only the data part of NewUserInfoBean to the listener. Other codes show
     * the message, a null bean does nothing, and onFailure is silent while onError shows errorMsg.
     */
    public void getNewUserInfo(final OnUIThreadListener onUIThreadListener) {
        getModel().getNewUserInfo(new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e("获取用户信息=" + data);
                NewUserInfoBean newUserInfoBean = GsonUtils.gsonFrom(data, NewUserInfoBean.class);
                if (newUserInfoBean != null) {

                    if (newUserInfoBean.getCode() == 200) {

                        onUIThreadListener.onResult(true, newUserInfoBean.getData());
                    } else {
                        ToastUtils.show(getContext(), newUserInfoBean.getMsg());
                    }
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {

                ToastUtils.show(getContext(), errorMsg);
            }
        });
    }

    /**
     * mobile, yanCode, paw and surePaw pass to the model in order. A 200 reply shows the message
     * and calls the listener with an empty string, so the caller can act only on the true flag and
     * no data comes back.
     */
    public void getForgetLoginPaw(String mobile, String yanCode, String paw, String surePaw, final OnUIThreadListener onUIThreadListener) {

        getModel().getForgetLoginPaw(mobile,yanCode,paw,surePaw,new BaseCallback() {
            
            @Override
            public void onRequestBefore() {

            }
            @Override
            public void onFailure(Request request, Exception e) {

            }
            @Override
            public void onSuccess(Response response, String data) {

                LogUtils.e("忘记登录密码="+data);
                SuccessBean successBean = GsonUtils.gsonFrom(data, SuccessBean.class);
                            
                if(successBean!=null){

                    if(successBean.getCode()==200){

                        ToastUtils.show(getContext(),successBean.getMsg());
                        onUIThreadListener.onResult(true,"");

                    }else {
                        ToastUtils.show(getContext(),successBean.getMsg());
                    }
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {

                ToastUtils.show(getContext(),errorMsg);
            }
        });

    }

    /**
     * On code 200 the reply is unwrapped twice, from the bean to its DataBean and then to the
     * config list, and only that list reaches the listener. Other codes show the message.
     */
    public void getBasicDConfiguration(final OnUIThreadListener onUIThreadListener) {
        getModel().getBasicDConfiguration(new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e("基本配置=" + data);
                NewBasicConfigBean configBean = GsonUtils.gsonFrom(data, NewBasicConfigBean.class);
                if (configBean != null) {

                    if (configBean.getCode() == 200) {

                        NewBasicConfigBean.DataBean beanData = configBean.getData();

                        // The list is handed to the listener as returned, with no emptiness check,
                        // so a caller must handle an empty list itself.
                        List<NewBasicConfigBean.DataBean.ConfigBean> config = beanData.getConfig();

                        onUIThreadListener.onResult(true, config);

                    } else {
                        ToastUtils.show(getContext(), configBean.getMsg());
                    }
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {

                ToastUtils.show(getContext(), errorMsg);
            }
        });
    }

    /**
     * Passes all arguments unchanged to getSendRedPackg, with longitude and latitude as doubles.
     * It shows the message and forwards the AccountBasBean: result true on code 200, else false.
     */
    public void getSendRedPackg(int money, String trim, int amount, String mPackgPic, int range, String site, double longitude, double latitude, String link, int targets, final OnUIThreadListener onUIThreadListener) {
        // onFailure and onError never call the listener, so a false result comes only from a
        // parsed reply whose code is not 200. onError also shows errorMsg.
        getModel().getSendRedPackg(money, trim, amount, mPackgPic, range, site, longitude, latitude, link, targets, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }
            @Override
            public void onFailure(Request request, Exception e) {

            }
            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(" 发布广播（红包）=" + data);
                AccountBasBean basBean = GsonUtils.gsonFrom(data, AccountBasBean.class);
                if (basBean != null) {
                    if (basBean.getCode() == 200) {
                        ToastUtils.show(getContext(), basBean.getMsg());
                        onUIThreadListener.onResult(true, basBean);
                    } else {
                        ToastUtils.show(getContext(), basBean.getMsg());
                        onUIThreadListener.onResult(false, basBean);
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(getContext(), errorMsg);
            }
        });
    }

    /**
     * from_id, i and num pass to the model unchanged. On code 200 the message is shown even though
     * the call succeeded, and then the whole CommentListBean reaches the listener; other codes
     * show the message only.
     */
    public void getCommentList(String from_id, int i, int num, final OnUIThreadListener onUIThreadListener) {

        getModel().getCommentList(from_id,i,num,new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }
            @Override
            public void onFailure(Request request, Exception e) {

            }
            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(" 留言列表" + data);
                CommentListBean listBean = GsonUtils.gsonFrom(data, CommentListBean.class);
                if (listBean != null) {
                    if (listBean.getCode() == 200) {
                        ToastUtils.show(getContext(), listBean.getMsg());
                        onUIThreadListener.onResult(true, listBean);
                    } else {
                        ToastUtils.show(getContext(), listBean.getMsg());
                    }
                }
            }
            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(getContext(), errorMsg);
            }
        });
    }

    /**
     * from_id, ids, replyContent and mUid pass to the model in order. Code 200 calls the listener
     * with the whole LeaveSuccessBean and shows nothing; any other code shows the server message.
     */
    public void getLeaveMethord(String from_id, int ids, String replyContent, int mUid, final OnUIThreadListener onUIThreadListener) {
        getModel().getLeaveMethord(from_id, ids, replyContent, mUid, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(" 发表留言" + data);
                LeaveSuccessBean leaveBean = GsonUtils.gsonFrom(data, LeaveSuccessBean.class);
                if (leaveBean != null) {
                    if (leaveBean.getCode() == 200) {
                        onUIThreadListener.onResult(true,leaveBean);
                    } else {
                        ToastUtils.show(getContext(), leaveBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(getContext(), errorMsg);
            }
        });
    }

    /**
     * from_id and ids pass to the model unchanged. Unlike its neighbours this callback logs
     * nothing. A 200 reply calls the listener with an empty string and no toast; other codes show
     * the server message.
     */
    public void getZanMethord(String from_id, int ids, final OnUIThreadListener onUIThreadListener) {
        getModel().getZanMethord(from_id, ids, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                PublicBean publicBean = GsonUtils.gsonFrom(data, PublicBean.class);
                if (publicBean != null) {
                    if (publicBean.getCode() == 200) {
                        onUIThreadListener.onResult(true, "");

                    } else {
                        ToastUtils.show(getContext(), publicBean.getMsg());
                    }

                }
            }
            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(getContext(), errorMsg);
            }
        });

    }

    /**
     * The eight strings pass to the model in the order received, so this parameter order must
     * match HomeModel.getChangLoginName. Code 200 shows the message and calls the listener with an
     * empty string; other codes show the message only.
     */
    public void getChangLoginName(String type, String nickName, String mobile_code, String oldpassword, String newpassword, String confirmpwd, String avatar, String code_type, final OnUIThreadListener onUIThreadListener) {
        getModel().getChangLoginName(type, nickName, mobile_code, oldpassword, newpassword, confirmpwd, avatar, code_type, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(" 修改钱包名密码" + data);
                SuccessBean successBean = GsonUtils.gsonFrom(data, SuccessBean.class);
                if (successBean != null) {
                    if (successBean.getCode() == 200) {
                        ToastUtils.show(getContext(), successBean.getMsg());
                        onUIThreadListener.onResult(true,"");
                    } else {
                        ToastUtils.show(getContext(), successBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(getContext(), errorMsg);
            }
        });
    }

    /**
     * sDate and page pass to the model. The indicators stop on every outcome; code 200 passes the
     * whole TransationHIstoryBean to the listener, and other codes or an error reply show a
     * message instead.
     */
    public void getTransationList(final SwipeToLoadLayout swipeToLoadLayout, String sDate, int page, final OnUIThreadListener onUIThreadListener) {
        getModel().getTransationList(sDate,page,new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(" 交易记录" + data);

                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                TransationHIstoryBean hIstoryBean = GsonUtils.gsonFrom(data, TransationHIstoryBean.class);
                if (hIstoryBean != null) {
                    if (hIstoryBean.getCode() == 200) {

                        onUIThreadListener.onResult(true, hIstoryBean);
                    } else {
                        ToastUtils.show(getContext(), hIstoryBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(getContext(), errorMsg);
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * The six strings pass to the model in order. Code 200 shows the message and passes the whole
     * AccountBasBean to the listener; other codes show the message only, unlike getSendRedPackg,
     * which also reports false.
     */
    public void getHelpGive(String sAddress, String sNumber, String sPaw, String sRemark, String type, String day, final OnUIThreadListener onUIThreadListener) {
        getModel().getHelpGive(sAddress,sNumber,sPaw,sRemark,type,day,new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(" 确认转出" + data);
                AccountBasBean basBean = GsonUtils.gsonFrom(data, AccountBasBean.class);
                if (basBean != null) {
                    if (basBean.getCode() == 200) {
                        ToastUtils.show(getContext(), basBean.getMsg());
                        onUIThreadListener.onResult(true, basBean);
                    } else {
                        ToastUtils.show(getContext(), basBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(getContext(), errorMsg);
            }
        });
    }

    /**
     * sDate and page pass to the model, and the indicators stop on every outcome. On code 200 the
     * reply is unwrapped from DataBeanX to its inner list, which reaches the listener only when it
     * holds at least one item.
     */
    public void getEarnQuery(final SwipeToLoadLayout swipeToLoadLayout, String sDate, int page, final OnUIThreadListener onUIThreadListener) {

        getModel().getEarnQuery(sDate, page, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(" 收益查询" + data);

                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                EarnQueryBean queryBean = GsonUtils.gsonFrom(data, EarnQueryBean.class);
                if (queryBean != null) {
                    if (queryBean.getCode() == 200) {

                        EarnQueryBean.DataBeanX dataBean = queryBean.getData();
                        List<EarnQueryBean.DataBeanX.DataBean> data1 = dataBean.getData();
                        // An empty page gives no callback and no toast. For example, a 200 reply
                        // with zero items only stops the indicators, so to the caller it looks the
                        // same as no reply.
                        if (data1 != null && data1.size() > 0) {

                            onUIThreadListener.onResult(true, data1);
                        }
                    } else {
                        ToastUtils.show(getContext(), queryBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {

                ToastUtils.show(getContext(), errorMsg);
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);

            }
        });
    }

    /**
     * Takes no arguments beyond the listener. A 200 reply with a non-empty list passes that list
     * to the listener; an empty list shows a fixed message instead of the server's, and other
     * codes show the server message.
     */
    public void getBuyMoneyList(final OnUIThreadListener onUIThreadListener) {

        getModel().getBuyMoneyList(new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(" 购买理财列表" + data);

                BuyMoneyListBean moneyListBean = GsonUtils.gsonFrom(data, BuyMoneyListBean.class);
                if (moneyListBean != null) {
                    if (moneyListBean.getCode() == 200) {
                        List<BuyMoneyListBean.DataBean> data1 = moneyListBean.getData();
                        // Unlike getEarnQuery, an empty list here produces a visible message, so
                        // the user sees a notice rather than an unchanged screen.
                        if (data1 != null && data1.size() > 0) {

                            onUIThreadListener.onResult(true, data1);
                        } else {
                            ToastUtils.show(getContext(), "沒有数据");
                        }
                    } else {
                        ToastUtils.show(getContext(), moneyListBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {

                ToastUtils.show(getContext(), errorMsg);

            }
        });
    }

    /**
     * sDate and page pass to the model, and the indicators stop on every outcome. Code 200 passes
     * the whole AccountManageHistoryBean to the listener; other codes or an error reply show a
     * message.
     */
    public void getAccountManageHistory(final SwipeToLoadLayout swipeToLoadLayout, String sDate, int page, final OnUIThreadListener onUIThreadListener) {

        getModel().getAccountManageHistory(sDate, page, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(" 购买理财记录" + data);

                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                AccountManageHistoryBean historyBean = GsonUtils.gsonFrom(data, AccountManageHistoryBean.class);
                if (historyBean != null) {
                    if (historyBean.getCode() == 200) {

                        onUIThreadListener.onResult(true, historyBean);
                    } else {
                        ToastUtils.show(getContext(), historyBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {

                ToastUtils.show(getContext(), errorMsg);
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);

            }
        });

    }

    /**
     * Same flow as getAccountManageHistory against the model's getAccountTransferHistory, and the
     * reply is parsed into the same AccountManageHistoryBean, so one caller type can handle both
     * lists.
     */
    public void getAccountTransferHistory(final SwipeToLoadLayout swipeToLoadLayout, String sDate, int page, final OnUIThreadListener onUIThreadListener) {
        getModel().getAccountTransferHistory(sDate, page, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(" 转账明细" + data);
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                AccountManageHistoryBean historyBean = GsonUtils.gsonFrom(data, AccountManageHistoryBean.class);
                if (historyBean != null) {
                    if (historyBean.getCode() == 200) {

                        onUIThreadListener.onResult(true, historyBean);
                    } else {
                        ToastUtils.show(getContext(), historyBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(getContext(), errorMsg);
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * Takes no arguments beyond the listener. The bean is read with no null check; code 200 passes
     * the whole PromoteAccountBean to the listener, and other codes show the message.
     */
    public void getPromoteAccount(final OnUIThreadListener onUIThreadListener) {

        getModel().getPromoteAccount(new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(" 推广账户查询" + data);
                PromoteAccountBean accountBean = GsonUtils.gsonFrom(data, PromoteAccountBean.class);
                if (accountBean.getCode() == 200) {
                    onUIThreadListener.onResult(true, accountBean);
                } else {
                    ToastUtils.show(getContext(), accountBean.getMsg());
                }


            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(getContext(), errorMsg);
            }
        });
    }

    /**
     * Calls the model's getImsCode with sPhone and type. As in getVerificationCode, only a reply
     * whose code is not 200 has a visible effect, but here onError is silent too, so an error
     * reply shows nothing.
     */
    public void getIMScode(String sPhone, String type, final OnUIThreadListener onUIThreadListener) {
        getModel().getImsCode(sPhone, type, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e("验证码=" + data);
                GetVerificationCodeBean getVerificationCodeBean = GsonUtils.gsonFrom(data, GetVerificationCodeBean.class);
                if (getVerificationCodeBean != null && getVerificationCodeBean.getCode() != 200) {
                    ToastUtils.show(getContext(), getVerificationCodeBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {

            }
        });
    }

    //设置密码
    public void setPassword(String mobile, String code, final String password, String passwordTwo, final OnUIThreadListener onUIThreadListener) {
        // mobile, code, password and passwordTwo pass to the model in order. This method and the
        // ones below use XLog and T instead of LogUtils and ToastUtils, so their messages do not
        // go through getContext().
        getModel().setPassWord(mobile, code, password, passwordTwo, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i(data);
                SetPassWordBean wordBean = GsonUtils.gsonFrom(data, SetPassWordBean.class);
                // Code 200 shows the message and then passes the whole SetPassWordBean to the
                // listener. Any other code has no branch, so it shows nothing and makes no
                // callback.
                if (wordBean.getCode() == 200) {
                    T.showShort(wordBean.getMsg());
                    onUIThreadListener.onResult(true, wordBean);
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                XLog.e(errorMsg);
                T.showShort(errorMsg);
            }
        });

    }

    /**
     * password and exChangeNum pass to the model unchanged. A non-null bean with code 0 reaches
     * the listener with no message; other codes are silent, and only onError shows errorMsg.
     */
    public void setExchageInfo(String password, String exChangeNum, final OnUIThreadListener onUIThreadListener) {
        getModel().setExchageInfo(password, exChangeNum, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i(data);
                ExchagePassBean exchageBean = GsonUtils.gsonFrom(data, ExchagePassBean.class);
                if (null != exchageBean && exchageBean.getCode() == 0) {

                    onUIThreadListener.onResult(true, exchageBean);
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }
        });
    }

    /**
     * pay_pwd and num pass to the model unchanged. The LockBean is read with no null check; code 0
     * reaches the listener, other codes are silent, and onError shows errorMsg.
     */
    public void setSuperNode(String pay_pwd, String num, final OnUIThreadListener onUIThreadListener) {
        getModel().setSuperNode(pay_pwd, num, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i(data);
                LockBean lockBean = GsonUtils.gsonFrom(data, LockBean.class);
                if (lockBean.getCode() == 0) {
                    onUIThreadListener.onResult(true, lockBean);
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }
        });


    }

    /**
     * Loads one page of point logs and forwards the RecordBean on code 0, or false and null when
     * the request fails. The layout may be null.
     */
    public void requestPointLogs(int page, final SwipeToLoadLayout swipeToLoadLayout, final OnUIThreadListener onUIThreadListener) {
        // The layout is handed to the model as well as used here, so both sides may touch it
        // during the request.
        getModel().requestPointLogs(page, swipeToLoadLayout, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                onUIThreadListener.onResult(false, null);
            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i(data);
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                RecordBean recordBean = GsonUtils.gsonFrom(data, RecordBean.class);
                // A parsed reply with a code other than 0, or one that fails to parse, stops the
                // indicators but calls no listener, unlike failures and error replies, which
                // report false with null.
                if (null != recordBean && recordBean.getCode() == 0) {
                    onUIThreadListener.onResult(true, recordBean);
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                T.showShort(errorMsg);
                onUIThreadListener.onResult(false, null);
            }
        });
    }

    /**
     * Takes no arguments beyond the listener. A non-null DrawHomeBean with code 0 reaches the
     * listener with no message; other codes and onFailure are silent, and onError shows errorMsg.
     */
    public void requestDrawMethord(final OnUIThreadListener onUIThreadListener) {
        getModel().requestDrawMethord(new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i(data);
                DrawHomeBean drawHomeBean = GsonUtils.gsonFrom(data, DrawHomeBean.class);
                if (null != drawHomeBean && drawHomeBean.getCode() == 0) {
                    onUIThreadListener.onResult(true, drawHomeBean);

                }
            }

            @Override
            public void onError(Response response, String errorMsg) {

                T.showShort(errorMsg);
            }
        });
    }

    /**
     * mobile and code go to the model's beginDraw. On code 0 the listener runs before the message
     * is shown, so anything the listener does happens first; other codes are silent.
     */
    public void getBeginDraw(String mobile, String code, final OnUIThreadListener onUIThreadListener) {
        getModel().beginDraw(mobile, code, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i(data);
                BeginDrawBean drawBean = GsonUtils.gsonFrom(data, BeginDrawBean.class);
                if (null != drawBean && drawBean.getCode() == 0) {
                    onUIThreadListener.onResult(true, drawBean);
                    T.showShort(drawBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }
        });
    }

    /**
     * id goes to the model's editAlert. A non-null AlertBean with code 0 reaches the listener;
     * onFailure, onError and other codes all leave the screen unchanged with no message.
     */
    public void requestEditAlert(String id, final OnUIThreadListener onUIThreadListener) {
        getModel().editAlert(id, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i(data);
                AlertBean alertBean = GsonUtils.gsonFrom(data, AlertBean.class);
                if (null != alertBean && alertBean.getCode() == 0) {
                    onUIThreadListener.onResult(true, alertBean);
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {

            }
        });
    }

    /**
     * page goes to the model's getPrizaLogs. The indicators are stopped in onRequestBefore as the
     * request goes out, and again on failure, success and error, so the layout shows no spinner
     * while this request runs.
     */
    public void setPrizaLogs(int page, final SwipeToLoadLayout swipeToLoadLayout, final OnUIThreadListener onUIThreadListener) {
        getModel().getPrizaLogs(page, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i(data);
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                DrawRecordBean recordBean = GsonUtils.gsonFrom(data, DrawRecordBean.class);
                // All four conditions must hold before the listener runs. For example, code 0 with
                // an empty data list stops the indicators but makes no callback, and so does code
                // 0 with a null list.
                if (null != recordBean && recordBean.getCode() == 0 && null != recordBean.getData() && recordBean.getData().size() != 0) {
                    onUIThreadListener.onResult(true, recordBean);
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // The error text is shown before the indicators stop; both steps always run on an
                // error reply, and the listener is not called.
                T.showShort(errorMsg);
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }
        });
    }
}
