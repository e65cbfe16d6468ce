/*
 * Builds and sends the app's server requests for accounts, passwords, payments, red packets,
 * comments, logs and prize draws. Every method follows the same path: it fills a RequestParam with
 * named fields, takes the map, and passes it with a relative URL to the shared OkHttpHelper post_.
 * Nothing is returned, so the outcome reaches the caller only through the BaseCallback. Several
 * flows take two calls in order: an SMS code is requested first, then a second request carries
 * that code.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home;

import android.app.Activity;
import android.content.Context;

import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseModel;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

public class HomeModel extends BaseModel {


    /**
     * Each request method casts getContext() to Activity, so this model should be built with an
     * Activity context.
     */
    public HomeModel(Context mContext) {
        super(mContext);
    }

    /**
     * 获取密码设置接口
     */
    public void getSettingYanMessage(String phoneNum, BaseCallback baseCallback) {
        // First step of the /api/m1 payment-password flow: asks for an SMS code of type
        // set_pay_pwd for phoneNum. getSureSetingMessage then sends that code as sms_code.
        String url = "/api/m1/sms/send";
        RequestParam params = new RequestParam();
        params.putStr("mobile", phoneNum);
        params.putStr("type", "set_pay_pwd");
        HashMap<String, Object> param = params.getMap();
        // The cast runs on every call, so a non-Activity context fails here with
        // ClassCastException, not in the constructor.
        OkHttpHelper.getInstance().post_((Activity) getContext(), url, param, baseCallback);
    }

    /**
     * 确认密码设置
     */
    public void getSureSetingMessage(String phoneNum, String mSetYan, String mSetPaw, BaseCallback baseCallback) {
        // mSetYan is posted as sms_code and mSetPaw as pay_password, both as plain strings with no
        // check made here.
        String url = "/api/m1/user/set-pay-password";
        RequestParam params = new RequestParam();
        params.putStr("mobile", phoneNum);
        params.putStr("sms_code", mSetYan);
        params.putStr("pay_password", mSetPaw);
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity)getContext(), url, param, baseCallback);
    }

    /**
     *账号充值记录列表
     */
    public void getRechargeHistory(int page, BaseCallback baseCallback) {
        // page is sent as an int. The URL string keeps its trailing slash, unlike the other paths
        // in this class.
        String url = "/api/m1/user/recharge-log/";
        RequestParam params = new RequestParam();
        params.putInt("page", page);
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);

    }

    /**
     *赠送数字货币列表
     */
    public void getGiveDiamondHistory(int page, BaseCallback baseCallback) {
        String url = "/api/m1/user/coin-transfer-log";
        RequestParam params = new RequestParam();
        params.putInt("page", page);
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);

    }

    /**
     *充值系统接口
     */
    public void getPayBalance(String sPaw, String mMoney, BaseCallback baseCallback) {
        // The payment password and the amount are both sent as strings, so mMoney goes out in
        // whatever form the caller typed, with no numeric check.
        String url = "/api/m1/user/balance-buy-coin";
        RequestParam params = new RequestParam();
        params.putStr("pay_password", sPaw);
        params.putStr("amount", mMoney);
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);

    }

    /**
     *获取是否设置支付密码
     */
    public void getSetPayPaw(BaseCallback baseCallback) {
        // Sends an empty map; whether a payment password exists comes back only through the
        // callback.
        String url = "/api/m1/user/check-pay-password";
        RequestParam params = new RequestParam();
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);

    }


    /**
     *获取验证码
     * @param type  验证码类型
     */
    public void getVerificationCode(String mobile, String type, BaseCallback baseCallback) {
        // The caller's type string selects the kind of SMS code. getImsCode shares this endpoint
        // but uses a fixed type.
        String url = "/user/sendSmsCode";
        RequestParam params = new RequestParam();
        params.putStr("mobile", mobile);
        params.putStr("type",type);
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }


    /**
     *注册
     */
    public void getRegister(String useremail, String sPaw, String sSurePaw, String sPhone, String sCode,String sPromotion,String type, BaseCallback baseCallback) {
        // useremail is sent under the key nickname, and both password copies are posted as
        // password and confirmpwd.
        String url = "/user/register";
        RequestParam params = new RequestParam();
        //昵称
        params.putStr("nickname",useremail);
        //密码
        params.putStr("password",sPaw);
        //确认密码
        params.putStr("confirmpwd",sSurePaw);
        //手机号码
        params.putStr("mobile",sPhone);
        //短信验证码
        params.putStr("mobile_code",sCode);
        // pcode carries sPromotion as given, even when empty. Unlike the red-packet request,
        // nothing here is left out when blank.
        params.putStr("pcode",sPromotion);
        //验证码的类型
        params.putStr("type",type);
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    /**
     *登录
     */
    public void getAccountLogin(String trim, String passwordTrim, BaseCallback baseCallback) {
        String url = "/user/login";
        RequestParam params = new RequestParam();
        // The values go out as mobile and password exactly as passed; any trimming is the caller's
        // job.
        params.putStr("mobile",trim);
        params.putStr("password",passwordTrim);
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    /**
     *获取用户信息
     */
    public void getNewUserInfo( BaseCallback baseCallback) {
        String url = "/user/getUserInfo";
        RequestParam params = new RequestParam();
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    /**
     *忘记登录密码
     */
    public void getForgetLoginPaw(String mobile, String yanCode, String paw, String surePaw, BaseCallback baseCallback) {
        String url = "/user/forgetPwd";
        RequestParam params = new RequestParam();
        //手机号码
        params.putStr("mobile",mobile);
        //短信验证码
        params.putStr("mobile_code",yanCode);
        //新密码
        params.putStr("newpassword",paw);
        //确认密码
        params.putStr("confirmpwd",surePaw);

        // The type is fixed to forget_pwd here, whereas getRegister lets the caller choose it.
        params.putStr("type","forget_pwd");
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);

    }

    /**
    *请求网络获取基本的配置信息
     */
    public void getBasicDConfiguration(BaseCallback baseCallback) {
        // Sends an empty map; the configuration arrives only through the callback.
        String url = "/version/getBasicConfig";
        RequestParam params = new RequestParam();

        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);

    }
    /**
     *发红包的接口
     */ public void getSendRedPackg(int money, String trim, int amount, String thumb, int range, String address,
                                   double longitude, double latitude, String link, int targets, BaseCallback baseCallback) {
         // money, amount, range and targets go out as ints and the coordinates as doubles, so the
         // server receives numbers rather than strings. Eight entries are always present. For
         // example, with link empty and thumb set, the map holds nine entries: those eight plus
         // thumb.
         String url = "/redbag/sendRedBage";
         RequestParam params = new RequestParam();
         params.putInt("total_money",money);
         params.putStr("remarks",trim);
         params.putInt("numbers" ,amount);
         params.putInt("scope",range);
         params.putStr("address",address);
         params.putDouble("longitude",longitude);
         params.putDouble("latitude",latitude);
         params.putInt("targets",targets);
         // StringUtils.isEmpty is true for both null and "", so in either case link is left out
         // entirely rather than sent blank; thumb is handled the same way.
         if (!StringUtils.isEmpty(link)){
             params.putStr("link",link);
         }
         if (!StringUtils.isEmpty(thumb)){
             params.putStr("thumb",thumb);
         }
         HashMap<String, Object> param = params.getMap();
         OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    /**
     *获取评论列表
     */
    public  void getCommentList(String from_id, int pid, int num, BaseCallback baseCallback){
        // from_id is sent under id and num under page; pid passes through unchanged as an int.
        String url="/redbag/comments/list";
        RequestParam params = new RequestParam();
        params.putStr("id",from_id);
        params.putInt("pid",pid);
        params.putInt("page",num);
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    //回复评论
    public void getLeaveMethord(String from_id, int pid, String replyContent, int mUid, BaseCallback baseCallback){
        // Posts a reply: replyContent becomes words and mUid becomes to_uid, next to the same id
        // and pid fields used by the comment list.
        String url="/redbag/comments/publish";
        RequestParam params = new RequestParam();
        params.putStr("id",from_id);//红包id
        params.putInt("pid",pid);
        params.putStr("words",replyContent);
        params.putInt("to_uid",mUid);//被回复用户的id
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    public void getZanMethord(String from_id, int id, BaseCallback baseCallback) {
        // Here the red-packet id goes under bag_id and the int id under id, while the list and
        // reply requests put the red-packet id under id.
        String url="/redbag/comments/praise";
        RequestParam params = new RequestParam();
        params.putStr("bag_id",from_id);//红包id
        params.putInt("id",id);
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    public void getChangLoginName(String type, String nickName, String mobile_code, String oldpassword, String newpassword,
                                  String confirmpwd, String avatar, String code_type, BaseCallback baseCallback) {
        // type decides which fields are added. Type "1" adds nickname and type "2" adds avatar.
        // Type "3" adds mobile_code, oldpassword, newpassword, confirmpwd and code_type, six
        // entries counting type. Any other value sends type alone. A null type throws at
        // type.equals before anything is sent.
        String url = "/user/updateUserInfo";
        RequestParam params = new RequestParam();
        params.putStr("type",type);
        if (type.equals("1")) {
            //昵称
            params.putStr("nickname", nickName);
        }else if (type.equals("2")) {
            //头像
            params.putStr("avatar", avatar);
        }else if (type.equals("3")) {
            params.putStr("mobile_code",mobile_code);
            //原密码
            params.putStr("oldpassword",oldpassword);
            //新密码
            params.putStr("newpassword",newpassword);
            //确认密码
            params.putStr("confirmpwd",confirmpwd);
            //验证码类型
            params.putStr("code_type",code_type);
        }

        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    /**
     *用户的交易记录
     */
    public void getTransationList(String sDate, int page, BaseCallback baseCallback) {
        // sDate is sent as time without parsing, so its format is whatever the caller builds; page
        // is an int.
        String url="/logs/all_logs";
        RequestParam params = new RequestParam();
        params.putStr("time",sDate);
        params.putInt("page",page);
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    /**
     *赠送
     */
    public void getHelpGive(String sAddress, String sNumber, String sPaw, String sRemark, String type,
                            String day, BaseCallback baseCallback) {
        // Type "0" sends day and leaves out address; any other type sends address and leaves out
        // day. A null type throws before the request is built.
        String url= "/logs/transfer";
        RequestParam params = new RequestParam();
        //type为"0"时传天数，否则传对方地址
        if (type.equals("0")){
            params.putStr("day",day);
        }else {
            params.putStr("address",sAddress);
        }

        //赠送的数量
        params.putStr("num",sNumber);
        //赠送的时候的操作密码
        params.putStr("pwd",sPaw);
        //赠送的时候备注信息
        params.putStr("remarks",sRemark);
        // type is sent in both cases, so the server can tell which of the two forms it received.
        params.putStr("type",type);
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    /**
     *查询收益
     */
    public void getEarnQuery(String sDate, int page, BaseCallback baseCallback) {
        // Same time-and-page shape as the transaction list, posted to the rebate log path.
        String url="/logs/rebate_logs";
        RequestParam params = new RequestParam();
        params.putStr("time",sDate);
        params.putInt("page",page);
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    /**
     *购买列表
     */
    public void getBuyMoneyList(BaseCallback baseCallback) {
        // Takes no parameters; the list comes back through the callback.
        String url="/user/lockedPosition";
        RequestParam params = new RequestParam();
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    /**
     *账户管理的流水明细列表
     */
    public void getAccountManageHistory(String sDate, int page, BaseCallback baseCallback) {
        // Same time-and-page fields as the other log queries, sent to jl_dj.
        String url="/logs/jl_dj";
        RequestParam params = new RequestParam();
        params.putStr("time",sDate);
        params.putInt("page",page);
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    /**
     *转帐记录
     */
    public void getAccountTransferHistory(String sDate, int page, BaseCallback baseCallback) {
        // Same fields again, sent to jl_other.
        String url="/logs/jl_other";
        RequestParam params = new RequestParam();
        params.putStr("time",sDate);
        params.putInt("page",page);
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    /**
     *获取推广收益
     */
    public void getPromoteAccount(BaseCallback baseCallback) {
        String url="/user/getUserDownAndroid";
        RequestParam params = new RequestParam();

        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    /**
     *获取支付密码验证码
     */
    public void getImsCode(String mobile, String type, BaseCallback baseCallback) {
        // Uses the same endpoint as getVerificationCode with the type fixed to pay_pwd, the same
        // type that setPassWord sends along with the code.
        String url = "/user/sendSmsCode";
        RequestParam params = new RequestParam();
        params.putStr("mobile", mobile);
        params.putStr("type", "pay_pwd");
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    public void setPassWord(String mobile, String code, String password, String passwordTwo, BaseCallback baseCallback) {
        // Logs before building the request. mobile and type pay_pwd are sent again with the code,
        // and both password copies go out as pay_pwd and re_pay_pwd.
        XLog.i("设置密码请求接口");
        String url = "/user/setPayPwd";
        RequestParam params = new RequestParam();
        params.putStr("mobile", mobile);
        params.putStr("type", "pay_pwd");
        params.putStr("mobile_code", code);
        params.putStr("pay_pwd", password);
        params.putStr("re_pay_pwd", passwordTwo);
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    public void setExchageInfo(String password, String exChangeNum, BaseCallback baseCallback) {
        // The payment password and the count are sent together in one request, both as strings.
        String url = "/user/pointsExchange";
        RequestParam params = new RequestParam();
        params.putStr("pay_pwd", password);
        params.putStr("count", exChangeNum);
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    /**
     *超级节点
     */
    public void setSuperNode(String pay_pwd, String num, BaseCallback baseCallback) {
        // num is sent as a string next to pay_pwd, in the same shape as the points exchange
        // request.
        String url = "/user/superNode";
        RequestParam params = new RequestParam();
        params.putStr("pay_pwd", pay_pwd);
        params.putStr("num", num);
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    public void requestPointLogs(int page, SwipeToLoadLayout mSwipeToLoadLayout, BaseCallback baseCallback) {
        String url = "/user/pointLogs";
        RequestParam params = new RequestParam();
        // Only the page number is sent.
        params.putInt("page", page);
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    public void requestDrawMethord(BaseCallback baseCallback) {
        // Posts an empty map to /prize/index; requestDrawCode sends exactly the same request.
        String url = "/prize/index";
        RequestParam params = new RequestParam();
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    public void requestDrawCode(BaseCallback baseCallback) {
        String url = "/prize/index";
        RequestParam params = new RequestParam();
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    public void beginDraw(String mobile, String code, BaseCallback baseCallback) {
        // Sends mobile and the SMS code under the fixed type join_prize.
        String url = "/prize/joinPrize";
        RequestParam params = new RequestParam();
        params.putStr("mobile", mobile);
        params.putStr("mobile_code", code);
        params.putStr("type", "join_prize");
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    public void editAlert(String id, BaseCallback baseCallback) {
        String url = "/prize/editAlert";
        RequestParam params = new RequestParam();
        // Sends only the id string.
        params.putStr("id", id);
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }

    public void getPrizaLogs(int page, BaseCallback baseCallback) {
        String url = "/prize/prizeLogs";
        RequestParam params = new RequestParam();
        // Pages through prize logs by an int page number.
        params.putInt("page", page);
        HashMap<String, Object> param = params.getMap();
        OkHttpHelper.getInstance().post_((Activity) getContext(),url, param, baseCallback);
    }
}
