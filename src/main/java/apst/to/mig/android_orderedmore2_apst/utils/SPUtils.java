/*
 * Persists app settings and account data as key/value pairs in the private SharedPreferences file
 * "loginInfo", opened when the single instance is built. Every setter writes through one shared
 * Editor and commits synchronously, so the value is on disk when the call returns. Every getter
 * reads the same file with a fixed default: "" for most strings and 0 for ints. Setters and
 * getters pair up only by key name, so a getter sees just what its matching setter wrote.
 * clearLoginInfo wipes every key in the file at once.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import android.content.Context;
import android.content.SharedPreferences;

import apst.to.mig.android_orderedmore2_apst.MyApplication;

/**
 * 描述：SharedPreferences 工具类
 *
 */
public class SPUtils {
    /**
     * Lazily created singleton. Building it runs the field initializers below, which call
     * MyApplication.getInstances(), so the application object must already be available on the
     * first getInstance call.
     */
    private static SPUtils sharePrefrenceUtilsInstance;
    /**
     * Opened once per instance in MODE_PRIVATE; every getter in this class reads this file and
     * every setter writes to it through the editor below.
     */
    SharedPreferences mSharedPreferences = MyApplication.getInstances().getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
    /**
     * A single Editor is reused by every setter; each setter commits right after its put, so no
     * edit is left pending for a later call.
     */
    SharedPreferences.Editor editor = mSharedPreferences.edit();
    private String loatitude;
    private String open_jeusu;
    private String flag_Id;

    /**
     * Double-checked locking: the outer null check skips the lock once the instance exists, and
     * the inner check stops two threads that both passed the outer check from each creating an
     * instance.
     */
    public static SPUtils getInstance() {
        if (sharePrefrenceUtilsInstance == null) {
            synchronized (SPUtils.class) {
                if (sharePrefrenceUtilsInstance == null) {
                    sharePrefrenceUtilsInstance = new SPUtils();
                }
            }
        }
        return sharePrefrenceUtilsInstance;
    }

    /**
     * 存入网址url
     */
   public void saveUrl(String url){
        // Stored under "url", which getUrl reads and clearUrl resets to an empty string.
        editor.putString("url",url);
        editor.commit();
    }

    public String getNum() {
        // Returns "" whenever "numBer" has never been stored in this file.
        return mSharedPreferences.getString("numBer", "");
    }

    /**
     * 多账号登陆
     */
    public void saveLoginInfo(String account, String token) {

        // Saving the account and token also writes "stutas" as "1", which is the only value
        // isLogin accepts as logged in; "token" is the same key that saveKey overwrites.
        editor.putString("account", account);
        editor.putString("token", token);
        editor.putString("stutas", "1");
        editor.commit();
    }


    public void setLoginToken(String enterToken) {
        // Kept under "enterToken", a separate key from the "token" written by saveLoginInfo and
        // saveKey, so the two tokens never overwrite each other.
        editor.putString("enterToken", enterToken);
        editor.commit();
    }

    public String getLoginToken() {

        return mSharedPreferences.getString("enterToken", "");
    }


    /**
     * 保存token
     */
    public void saveKey(String key) {
        // Replaces only the token; the account and the "stutas" flag written by saveLoginInfo stay
        // as they were.
        editor.putString("token", key);
        editor.commit();
    }

    /**
     * 判断是否已登录
     */
    public Boolean isLogin() {
        // The stored status is logged before it is checked.
        LogUtils.e(mSharedPreferences.getString("stutas", "9"));
        // Any value other than the exact string "1" yields false, including the default returned
        // when the key is absent, for example after clearLoginInfo.
        if (!mSharedPreferences.getString("stutas", "9").equals("1")) {
            return false;
        }

        return true;
    }

    /**
     * 获取账号
     */
    public String getAccount() {
        // Logs the stored account, then reads it again for the return value; returns "" when no
        // login was saved.
        LogUtils.e(mSharedPreferences.getString("account", ""));
        return mSharedPreferences.getString("account", "");
    }

    public void clearLoginInfo() {
        // clear() removes every key in "loginInfo", not only login data: the url, WeChat fields,
        // user id, mobile and the rest all fall back to their getter defaults, and isLogin then
        // returns false.
        editor.clear();
        editor.commit();
    }


    /**
     * 保存是否升级
     */
    public void setUpdate(String isUpdate) {
        // The flag is kept as a string, and getUpdate returns "" when it was never set, so callers
        // must compare against the exact string they stored.
        editor.putString("isUpdate", isUpdate);
        editor.commit();
    }

    public String getUpdate() {
        return mSharedPreferences.getString("isUpdate", "");
    }


    /**
     * 获取网址url
     */
    public String getUrl() {
        return mSharedPreferences.getString("url", "");
    }

    public void clearUrl() {

        // Writes an empty string rather than removing the key; getUrl returns "" either way.
        editor.putString("url", "");
        editor.commit();
    }

    /**
     * logo
     */
    public String getLogo() {
        // Returns "" until something stores a value under "logo".
        return mSharedPreferences.getString("logo", "");
    }


    public void setBaseName(String baseName) {
        editor.putString("baseName", baseName);
        editor.commit();
    }

    public String getBaseName() {
        return mSharedPreferences.getString("baseName", "");
    }

    public void setRechargeId(String id1) {
        // Stored under the key "id1", which getRechargeId reads back.
        editor.putString("id1", id1);
        editor.commit();
    }

    public String getRechargeId() {
        return mSharedPreferences.getString("id1", "");
    }

    /**
     * 保存微信token
     */
    public void setWXCode(String WXtoken) {
        editor.putString("WXtoken", WXtoken);
        editor.commit();
    }

    public String getWXCode() {
        return mSharedPreferences.getString("WXtoken", "");
    }

    /**
     * 保存登陆esaapi是否调用登陆功能
     */
    public void setLoginFirst(String login) {
        editor.putString("login", login);
        editor.commit();
    }

    public String getLoginFirst() {
        return mSharedPreferences.getString("login", "");
    }

    /**
     * 保存微信access_token
     */
    public void setAccess_token(String access_token) {
        editor.putString("access_token", access_token);
        editor.commit();
    }

    public String getAccess_token() {
        return mSharedPreferences.getString("access_token", "");
    }

    /**
     * 保存微信openid
     */
    public void setOpenid(String openid) {
        editor.putString("openid", openid);
        editor.commit();
    }

    public String getOpenid() {
        return mSharedPreferences.getString("openid", "");
    }


    /**
     * 保存微信unionid
     */
    public void setUnionid(String unionid) {
        editor.putString("unionid", unionid);
        editor.commit();
    }

    public String getUnionid() {
        return mSharedPreferences.getString("unionid", "");
    }

    /**
     * 保存微信headimgurl
     */
    public void setHeadimgurl(String headimgurl) {
        editor.putString("headimgurl", headimgurl);
        editor.commit();
    }

    public String getHeadimgurl() {
        return mSharedPreferences.getString("headimgurl", "");
    }

    /**
     * 保存微信 性别
     */
    public void setSex(int sex) {
        // Stored as an int; getSex cannot tell an explicit 0 from a value that was never saved,
        // because 0 is also its default.
        editor.putInt("sex", sex);
        editor.commit();
    }
    public int getSex() {

        return mSharedPreferences.getInt("sex", 0);
    }

    /**
     * 保存登陆是否显示
     */
    public void setVisiable(int visiable) {
        editor.putInt("visiable", visiable);
        editor.commit();
    }

    public int getVisiable() {
        // Returns 0 both when 0 was saved and when nothing was saved.
        return mSharedPreferences.getInt("visiable", 0);
    }
    /**
     * 保存微信 province
     */
    public void setProvince(String province) {
        editor.putString("province", province);
        editor.commit();
    }
    public String getProvince() {
        return mSharedPreferences.getString("province", "");
    }

    /**
     * 保存微信nickName
     */
    public void setNickName(String nickName) {
        editor.putString("nickName", nickName);
        editor.commit();
    }

    public String getNickName() {
        return mSharedPreferences.getString("nickName", "");
    }

    /**
     * 保存微信leve
     */
    public void setLevel(String level) {
        editor.putString("level", level);
        editor.commit();
    }

    public String getLevel() {
        // Until a title is bought (none stored), the user holds the first title level.
        return mSharedPreferences.getString("level", "1");
    }
    /**
     * 保存微信address
     */
    public void setAddress(String address) {
        editor.putString("address", address);
        editor.commit();
    }

    public String getAddress() {
        return mSharedPreferences.getString("address", "");
    }

    /**
     * 保存PhoneNum
     */
    public void setPhoneNum(String phoneNum) {
        editor.putString("phoneNum", phoneNum);
        editor.commit();
    }

    public String getPhoneNum() {
        return mSharedPreferences.getString("phoneNum", "");
    }
    /**
     * 保存WXToken
     */
    public void setWXToken(String wxToken) {
        editor.putString("wxToken", wxToken);
        editor.commit();
    }

    public String getWXToken() {
        return mSharedPreferences.getString("wxToken", "");
    }

    /**
     * 保存AndroidCheck
     */
    public void setAndroidCheck(int androidCheck) {
        // Saved as an int under "androidCheck"; getAndroidCheck returns 0 when it is absent.
        editor.putInt("androidCheck", androidCheck);
        editor.commit();
    }
    public int getAndroidCheck() {
        return mSharedPreferences.getInt("androidCheck", 0);
    }

    /**
     * 保存 jeuse 结束时间
     */
    public void setJeuseEndTime(int jeusu_apply_end_time) {
        // Kept as an int, so the end time must fit in int range when the caller passes it in.
        editor.putInt("jeusu_apply_end_time", jeusu_apply_end_time);
        editor.commit();
    }

    public int getJeuseEndTime() {
        return mSharedPreferences.getInt("jeusu_apply_end_time", 0);
    }

    /**
     * 保存 开屏广告
     */
    public void setIsShow(String show) {
        editor.putString("show", show);
        editor.commit();
    }

    public String getIsShow() {
        return mSharedPreferences.getString("show", "");
    }

    /**
     * 保存 flag_id
     */
    public void setFlag_Id(String flag_id) {
        editor.putString("flag_id", flag_id);
        editor.commit();
    }

    public String getFlag_Id() {
        return mSharedPreferences.getString("flag_id", "");
    }

    /**
     * 保存 Ad_money
     */
    public void setAd_money(String Ad_money) {
        editor.putString("Ad_money", Ad_money);
        editor.commit();
    }

    public String getAd_money() {
        return mSharedPreferences.getString("Ad_money", "");
    }

    /**
     * 保存 开屏广告 图片连接
     */
    public void setScreenImg(String screen_img) {
        editor.putString("screen_img", screen_img);
        editor.commit();
    }

    public String getScreenImg() {
        return mSharedPreferences.getString("screen_img", "");
    }

    /**
     * 保存 开屏广告 连接
     */
    public void setScreenImgLink(String screen_img_link) {
        editor.putString("screen_img_link", screen_img_link);
        editor.commit();
    }

    public String getScreenImgLink() {
        return mSharedPreferences.getString("screen_img_link", "");
    }

    /**
     * 保存 Reward num
     */
    public void setRewardNum(int rewardNum) {
        // Stored as an int; getRewardNum returns 0 before any value is saved.
        editor.putInt("rewardNum", rewardNum);
        editor.commit();
    }

    public int getRewardNum() {
        return mSharedPreferences.getInt("rewardNum", 0);
    }

    /**
     * 保存 UserId
     */
    public void setUserId(int UserId) {
        // The user id is an int defaulting to 0 in getUserId, so 0 also means no id has been
        // stored.
        editor.putInt("UserId", UserId);
        editor.commit();
    }

    public int getUserId() {
        return mSharedPreferences.getInt("UserId", 0);
    }

    /**
     *  Mobile
     */
    public void setMobile(String Mobile) {
        // The mobile number is stored under the key "trim", which getMobile reads back; any code
        // that reads the raw preference must use "trim".
        editor.putString("trim", Mobile);
        editor.commit();
    }
    public String getMobile() {
        return mSharedPreferences.getString("trim", "");
    }

    /**
    * password
    */
    public void setPassWord(String password) {
        // Stored exactly as passed under "password"; getPassWord returns "" when none was saved.
        editor.putString("password", password);
        editor.commit();
    }
    public String getPassWord() {
        return mSharedPreferences.getString("password", "");
    }
}
