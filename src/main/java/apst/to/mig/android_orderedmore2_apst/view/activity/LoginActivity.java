/*
 * Drives the login screen, which signs a user in with a phone number and password or through
 * WeChat authorization, then opens the main screen. initData prefills saved credentials, requests
 * runtime permissions and skips the screen when a login flag of "first" is stored. Password logins
 * go through the presenter, whose callbacks fetch the profile and rebuild the single Realm record
 * with id "1". The WeChat route is event driven: onMoonEvent receives the auth code,
 * getAccessToken exchanges it and stores the tokens in SPUtils, and getLoginMethord sends them to
 * the backend, with getUserInfo filling profile gaps from WeChat. Both login routes, on reaching
 * MainActivity, store the flag "first" and finish this activity.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BasePresenter;
import apst.to.mig.android_orderedmore2_apst.MyApplication;
import apst.to.mig.android_orderedmore2_apst.bean.LoginBean;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.bean.NewUserInfoBean;
import apst.to.mig.android_orderedmore2_apst.bean.RegisterBean;
import apst.to.mig.android_orderedmore2_apst.bean.WXDataBean;
import apst.to.mig.android_orderedmore2_apst.bean.WxAccessTokenBean;
import apst.to.mig.android_orderedmore2_apst.languages.LocalManageUtil;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.realm.RealmData;
import apst.to.mig.android_orderedmore2_apst.realm.RealmHelper;
import apst.to.mig.android_orderedmore2_apst.utils.DeviceUuidFactory;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.SPUtils;
import apst.to.mig.android_orderedmore2_apst.utils.ShardPUtils;
import apst.to.mig.android_orderedmore2_apst.utils.SystemUtil;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.ForgetLoginPawActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.RegisterActivity;

import butterknife.BindView;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.google.gson.Gson;
import com.qq.e.comm.util.StringUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.realm.RealmAsyncTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity<HomePresenter> implements View.OnClickListener {

    @BindView(R.id.wx_login)
    Button wxLogin;
    @BindView(R.id.img_paw)
    ImageView img_paw;
    @BindView(R.id.agreement)
    RelativeLayout agreement;
    @BindView(R.id.password)
    Button password;
    @BindView(R.id.ed_mobile)
    EditText ed_mobile;
    @BindView(R.id.ed_paw)
    EditText ed_paw;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.tv_create)
    TextView tv_create;
    @BindView(R.id.tv_forgetPaw)
    TextView tv_forgetPaw;
    /**
     * Holds whichever dialog was shown last, either the settings prompt or the account and
     * password dialog; onDestroy dismisses it if it is still showing.
     */
    private Dialog dialog;
    /**
     * Toggle state for the password eye icon; it is false at start, so the first tap masks the
     * field.
     */
    private boolean isPaw;
    private Intent intent;
    private String trim;
    private String passwordTrim;
    private int androidCheck = 0;
    /**
     * Device UUID as text, sent as device_uuid in getLoginMethord; it stays "" when the factory
     * returns null.
     */
    private String uniqueID = "";
    private String systemModel = "";
    private RealmHelper realmHelper;
    /**
     * Reused list passed to addRealmDataTasl; several paths clear it before adding the rebuilt
     * record "1".
     */
    private List<RealmData> realmDataList = new ArrayList<>();
    private RealmAsyncTask addTask;
    /**
     * All five are requested together when any one of them is missing.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Phone number from the backend's user info, assigned only in getLoginMethord when userInfo is
     * present; startMainActivity saves it as "phone_Num", so on other routes it carries its
     * earlier value, null at first.
     */
    private String mobile;
    /**
     * Result code of the last WeChat backend login; only 0 continues to the token checks.
     */
    private int mCode = 0;

    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_new_login;
    }

    @Override
    public void initData() {
        // Prefills the form with the values requestLogin saved on the last password login; the
        // trim and passwordTrim fields are also overwritten by the dialog login.
        trim = SPUtils.getInstance().getMobile();
        passwordTrim = SPUtils.getInstance().getPassWord();
        if (!StringUtils.isEmpty(trim)) {
            ed_mobile.setText(trim);
        }
        if (!StringUtils.isEmpty(passwordTrim)) {
            ed_paw.setText(passwordTrim);
        }
        String selectLanguage = LocalManageUtil.getSelectLanguage(this);
        // A stored selection of "0", "1" or "自动" is overwritten with 2; other values are left as
        // they are.
        if (selectLanguage.equals("0") || selectLanguage.equals("1") || selectLanguage.equals("自动")) {
            LocalManageUtil.saveSelectLanguage(this, 2);
        }
        // 判断系统版本权限问题
        if (Build.VERSION.SDK_INT >= 23) {
            // 获取权限状态
            int permissionState1 = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[0]);
            int permissionState2 = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[1]);
            int permissionState3 = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[2]);
            int permissionState4 = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[3]);
            int permissionState5 = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[4]);
            if ((permissionState1 != PackageManager.PERMISSION_GRANTED) || (permissionState2 != PackageManager.PERMISSION_GRANTED) || (permissionState3 != PackageManager.PERMISSION_GRANTED) || (permissionState4 != PackageManager.PERMISSION_GRANTED)
                    || (permissionState5 != PackageManager.PERMISSION_GRANTED)) {
                // 申请权限
                startRequestPermission();
            }
        }
        //获取数据库帮助类
        if (realmHelper == null) {
            // Created once per activity instance; every Realm read and write below goes through
            // this helper.
            realmHelper = RealmHelper.getRealmHelper(this);
        }
        // The UUID and model feed the device fields of getLoginMethord; when either is null its
        // field keeps the "" default.
        if (DeviceUuidFactory.getInstance(this).getDeviceUuid() != null) {
            UUID deviceUuid = DeviceUuidFactory.getInstance(LoginActivity.this).getDeviceUuid();
            uniqueID = String.valueOf(deviceUuid);
            LogUtils.e("设备UUID" + uniqueID);
        }
        if (SystemUtil.getSystemModel() != null) {
            systemModel = SystemUtil.getSystemModel();
            LogUtils.e("设备型号" + systemModel);
        }
        String loginFirst = SPUtils.getInstance().getLoginFirst();
        if (!loginFirst.equals("") && loginFirst != null) {
            // getNewUserInfo and startMainActivity write "first" after a successful login, so a
            // returning user skips this screen: RefreshAdActivity opens when isShow is exactly
            // "show", MainActivity opens otherwise (including when isShow is empty), and this
            // activity finishes.
            if (loginFirst.equals("first")) {
                Intent intent = new Intent();
                if (!TextUtils.isEmpty(SPUtils.getInstance().getIsShow())) {
                    if (SPUtils.getInstance().getIsShow().equals("show")) {
                        intent.setClass(this, RefreshAdActivity.class);
                    } else {
                        intent.setClass(this, MainActivity.class);
                    }
                } else {
                    intent.setClass(this, MainActivity.class);
                }
                startActivity(intent);
                finish();
            }
        }


    }

    /**
     * 321 is the request code that onRequestPermissionsResult matches before it handles the
     * answer.
     */
    private void startRequestPermission() {
        // 申请权限
        ActivityCompat.requestPermissions(this, permissions, 321);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 321) {
            if (Build.VERSION.SDK_INT >= 23) {
                // An empty result array means the request was interrupted, so nothing is decided
                // and no prompt is shown.
                if (grantResults.length == 0) {
                    return;
                }
                // Finds the first refused permission; for example, results {granted, denied,
                // granted, denied, granted} give denied = 1, so only the rationale for the second
                // requested permission, CAMERA, is checked below.
                int denied = -1;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        denied = i;
                        break;
                    }
                }
                if (denied == -1) {
                    //获取权限成功
                    Toast toast = Toast.makeText(this, "获取权限成功", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // shouldShowRequestPermissionRationale returns false once the user has refused
                    // with "don't ask again", when only the settings screen can grant the
                    // permission, so the dialog points there; an ordinary refusal closes this
                    // screen instead.
                    boolean shouldShowRationale = shouldShowRequestPermissionRationale(permissions[denied]);
                    if (!shouldShowRationale) {
                        showDialogTipUserGoToAppSettting();
                    } else {
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Non-cancelable prompt; its positive button opens this app's settings page, while its
     * negative button only closes the prompt and leaves the login screen open.
     */
    private void showDialogTipUserGoToAppSettting() {

        dialog = new AlertDialog.Builder(this)
                .setTitle("存储权限不可用")
                .setMessage("请在-应用设置-权限-中，允许应用使用存储权限来保存用户数据")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转到应用设置界面
                        goToAppSetting();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setCancelable(false).show();
    }

    private void goToAppSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" URI built from this app's package name makes the details screen open
        // directly on this app.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }

    @Override
    public void initView() {
        // The password button opens the account and password dialog instead of logging in
        // directly.
        password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showIntrestDialog();
            }
        });

        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, AgreementActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initListener() {
        wxLogin.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_create.setOnClickListener(this);
        tv_forgetPaw.setOnClickListener(this);
        img_paw.setOnClickListener(this);
    }

    /**
     * 显示账号密码登录弹窗
     */
    private void showIntrestDialog() {
        // Full-screen themed dialog stretched to the screen width; the back key closes it, but
        // touches outside it do not.
        dialog = new Dialog(this, R.style.Dialog_FullScreen);
        dialog.setContentView(R.layout.login_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        ImageView passwordLogin = (ImageView) dialog.getWindow().findViewById(R.id.password_login);
        final EditText moble = (EditText) dialog.getWindow().findViewById(R.id.moble);
        final EditText password = (EditText) dialog.getWindow().findViewById(R.id.password);
        ImageView viewById = (ImageView) dialog.getWindow().findViewById(R.id.password_login);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes into the activity fields trim and passwordTrim, unlike the tv_login
                // branch, which uses locals; the password is read only when the phone number is
                // non-empty.
                trim = moble.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    //如果手机号为空
                    ToastUtils.show(LoginActivity.this, getResources().getString(R.string.me_srsjh));

                } else {
                    //手机号不为空时，在校验密码
                    passwordTrim = password.getText().toString().trim();
                    if (TextUtils.isEmpty(passwordTrim)) {
                        //如果密码为空
                        ToastUtils.show(LoginActivity.this, getResources().getString(R.string.as_qsrmima));
                    } else {
                        requestLogin(trim, passwordTrim);
                    }
                }
            }
        });
    }

    /**
     * 调用登陆接口
     */
    private void requestLogin(final String trim, final String passwordTrim) {
        // On the presenter's result callback the token, phone and password are stored in SPUtils,
        // and then getNewUserInfo loads the profile.
        getPresenter().getAccountLogin(trim, passwordTrim, new BasePresenter.OnUIThreadListener() {
            @Override
            public void onResult(Object result, Object object) {
                // The second argument is cast to RegisterBean, so the presenter must pass that
                // type here.
                RegisterBean registerBean = (RegisterBean) object;
                String token = registerBean.getData().getToken();
                SPUtils.getInstance().setLoginToken(token);
                SPUtils.getInstance().setMobile(trim);
                SPUtils.getInstance().setPassWord(passwordTrim);
                getNewUserInfo();
            }
        });
    }

    /**
     * 获取用户信息并存入数据库
     */
    public void getNewUserInfo() {
        // Replaces the stored profile: an existing record "1" is deleted, a new one built from the
        // nickname, avatar and mobile is added, the two totals go to ShardPUtils, and the user
        // moves on to MainActivity.
        getPresenter().getNewUserInfo(new BasePresenter.OnUIThreadListener() {
            @Override
            public void onResult(Object result, Object object) {
                //判断数据库是否已经存在
                RealmData realmData = realmHelper.queryRealmDataById("1");
                if (realmData != null) {
                    realmHelper.deleteRealmDataTask("1");
                    realmDataList.clear();
                }
                NewUserInfoBean.DataBean dataBean = (NewUserInfoBean.DataBean) object;
                RealmData realmData1 = new RealmData();
                realmData1.setNickName(dataBean.getNickname());
                realmData1.setHeadimgurl(dataBean.getAvatar());
                realmData1.setMobile(dataBean.getMobile());
                realmData1.setId("1");
                realmDataList.add(realmData1);
                realmHelper.addRealmDataTasl(realmDataList);
                ShardPUtils.putString(LoginActivity.this, "ALL_SUM", dataBean.getAll());
                ShardPUtils.putString(LoginActivity.this, "TODAY_RECEIVE", dataBean.getToday_total_receive());
                Intent intent = new Intent();
                intent.setClass(LoginActivity.this, MainActivity.class);
                SPUtils.getInstance().setNickName(dataBean.getNickname());
                SPUtils.getInstance().setHeadimgurl(dataBean.getAvatar());
                startActivity(intent);
                // Set after startActivity and before finish; on the next launch initData sees
                // "first" and skips the login screen.
                SPUtils.getInstance().setLoginFirst("first");
                finish();
            }
        });

    }

    /**
     * 通过微信接口来获取用户信息
     */
    public void getUserInfo(final int uId, final String accessToken, final String openid, final int isNull) {
        // Both placeholders are replaced with the token and openid that getAccessToken stored.
        final String url = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID"
                .replace("ACCESS_TOKEN", accessToken)
                .replace("OPENID", openid);
        OkHttpUtils
                .get()
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("请求失败");
                ToastUtils.show(LoginActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e("微信用户信：" + response);
                WXDataBean wxDataBean = GsonUtils.gsonFrom(response, WXDataBean.class);
                // Three cases: a record with a non-empty avatar and a usable nickname (not empty
                // and not the text "null") keeps its profile and only gets the new uId; a record
                // lacking either is replaced from the WeChat profile; with no record at all, one
                // is created from that profile.
                RealmData realmData = realmHelper.queryRealmDataById("1");
                if (realmData != null) {
                    String headimgurl = realmData.getHeadimgurl();
                    String nickName = realmData.getNickName();
                    if (!StringUtils.isEmpty(headimgurl) && !StringUtils.isEmpty(nickName) && !nickName.equals("null")) {
                        String uploaduel = realmData.getHeadimgurl();
                        String nickName1 = realmData.getNickName();
                        int genderId = realmData.getGender();
                        String realmId = realmData.getId();
                        String mobile = realmData.getMobile();
                        // Passes back the record's own avatar, nickname, gender and mobile, so uId
                        // is the only value that changes.
                        realmHelper.updateRealmDataTask(realmId, uploaduel, nickName1, genderId, uId, mobile);
                        // isNull 2 means getLoginMethord had no user info and relies on this call
                        // to open the main screen; with 1 the caller opens it itself.
                        if (isNull == 2) {
                            startMainActivity();
                        }
                    } else {
                        //数据库已经存在，先删除再插入存储
                        realmHelper.deleteRealmDataTask("1");
                        realmDataList.clear();
                        RealmData realmData1 = new RealmData();
                        realmData1.setNickName(wxDataBean.getNickname());
                        realmData1.setHeadimgurl(wxDataBean.getHeadimgurl());
                        realmData1.setGender(wxDataBean.getSex());
                        realmData1.setUid(uId);
                        realmData1.setId("1");
                        realmDataList.add(realmData1);
                        realmHelper.addRealmDataTasl(realmDataList);
                        if (isNull == 2) {
                            startMainActivity();
                        }
                        // Only the fields the old record lacked are copied into ShardPUtils;
                        // nickName and gender move together because both depend on the missing
                        // nickname.
                        if (StringUtil.isEmpty(nickName) || nickName.equals("null")) {
                            ShardPUtils.putString(LoginActivity.this, "nickName", wxDataBean.getNickname());
                            ShardPUtils.putInt(LoginActivity.this, "user_Gender", wxDataBean.getSex());
                        }
                        if (StringUtil.isEmpty(headimgurl)) {
                            ShardPUtils.putString(LoginActivity.this, "Head_img", wxDataBean.getHeadimgurl());
                        }
                        LogUtils.e("登陆接口用户ID：--->" + uId + "<----存储进数据库");
                        LogUtils.e("数据库内为空，从微信获取用户信息存储进数据库");
                    }
                } else {
                    // With no stored record, the new one is built from the WeChat profile alone
                    // and carries no mobile.
                    RealmData realmData1 = new RealmData();
                    realmData1.setNickName(wxDataBean.getNickname());
                    realmData1.setHeadimgurl(wxDataBean.getHeadimgurl());
                    realmData1.setGender(wxDataBean.getSex());
                    realmData1.setUid(uId);
                    realmData1.setId("1");
                    realmDataList.add(realmData1);
                    realmHelper.addRealmDataTasl(realmDataList);
                    if (isNull == 2) {
                        startMainActivity();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_paw:
                // The first tap masks the password, the next shows it as plain text, and further
                // taps keep alternating.
                if (isPaw == false) {
                    isPaw = true;
                    ed_paw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isPaw = false;
                    ed_paw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_create://注册账号
                intent = new Intent(LoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_forgetPaw://忘记密码
                intent = new Intent(LoginActivity.this, ForgetLoginPawActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_login:
                // These locals shadow the fields, so a form login leaves trim and passwordTrim
                // unchanged; the phone number is checked before the password, and each empty value
                // breaks out with its own toast.
                String trim = ed_mobile.getText().toString().trim();
                String passwordTrim = ed_paw.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    //如果手机号为空
                    ToastUtils.show(LoginActivity.this, R.string.me_srsjh);
                    break;
                }
                if (TextUtils.isEmpty(passwordTrim)) {
                    //如果密码为空
                    ToastUtils.show(LoginActivity.this, R.string.me_srmm);
                    break;
                }
                requestLogin(trim, passwordTrim);
                break;
            case R.id.wx_login:
                // When the WeChat client is not installed, no auth request is sent and only a
                // toast appears.
                if (!MyApplication.api.isWXAppInstalled()) {
                    Toast.makeText(LoginActivity.this, "未安装微信客户端，请先下载", Toast.LENGTH_LONG).show();
                } else {
                    // Requests the snsapi_userinfo scope so that the resulting token can be used
                    // for the /sns/userinfo call in getUserInfo.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    MyApplication.api.sendReq(req);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared last step of the WeChat route: saves mobile as "phone_Num", opens MainActivity, sets
     * the "first" flag and finishes.
     */
    private void startMainActivity() {
        Intent intent = new Intent();
        ShardPUtils.putString(this, "phone_Num", mobile);
        intent.setClass(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        SPUtils.getInstance().setLoginFirst("first");
        finish();
    }

    /**
     * Delivered on the main thread, so the toasts and activity starts reached from here run on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onMoonEvent(MessageEvents messageEvent) {
        // Two messages drive the WeChat chain: "WXEntryActivity.class" carries the auth code in
        // its tag and starts the token exchange, while any message containing "access_token"
        // starts the backend login.
        String message = (String) messageEvent.getMessage();
        if (message.contains("access_token")) {
            getLoginMethord();
        } else if (message.equals("WXEntryActivity.class")) {
            final String tag = (String) messageEvent.getTag();
            getAccessToken(tag);
        }

    }

    /**
     * 获取WXtoken
     */
    private void getAccessToken(final String token) {
        // Exchanges the one-time code for the access token, openid and unionid, and saves all
        // three to SPUtils, where getLoginMethord reads them.
        final String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WX_APP_ID&secret=YOUR_WX_APP_SECRET&code="
                + token + "&grant_type=authorization_code";
        OkHttpUtils
                .get()
                .url(url)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e("请求失败");
                ToastUtils.show(LoginActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                WxAccessTokenBean tokenBean = GsonUtils.gsonFrom(response, WxAccessTokenBean.class);
                String access_token = tokenBean.getAccess_token();
                String openid = tokenBean.getOpenid();
                String unionid = tokenBean.getUnionid();
                SPUtils.getInstance().setWXToken(access_token);
                SPUtils.getInstance().setOpenid(openid);
                SPUtils.getInstance().setUnionid(unionid);
                // Posted with "TALL" and "access_token"; onMoonEvent routes any event whose
                // message contains "access_token" to getLoginMethord.
                EventBus.getDefault().post(new MessageEvents("TALL", "access_token"));
                Toast.makeText(LoginActivity.this, "成功", Toast.LENGTH_LONG).show();

            }
        });
    }

    private void getLoginMethord() {
        final String url = "https://api.example/api/m1/auth/login";

        // Sends the stored WeChat identifiers together with the device type, model and UUID
        // gathered in initData.
        final RequestParam requestParam = new RequestParam();
        requestParam.putStr("userinfo[unionid]", SPUtils.getInstance().getUnionid());
        requestParam.putStr("userinfo[openid]", SPUtils.getInstance().getOpenid());
        requestParam.putStr("userinfo[access_token]", SPUtils.getInstance().getWXToken());
        requestParam.putStr("userinfo[device_type]", "android");
        requestParam.putStr("userinfo[device_version]", systemModel);
        requestParam.putStr("userinfo[device_uuid]", uniqueID);
        HashMap<String, Object> params = requestParam.getMap();
        OkHttpHelper.getInstance().post_(this, url, params, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                LogUtils.e("登陆接口--->" + e.getMessage());
            }

            @Override
            public void onSuccess(Response datas, String response) {
                Gson gson = new Gson();
                LoginBean loginBean = GsonUtils.gsonFrom(response, LoginBean.class);
                // Only code 0 proceeds; after that the data and token must be present and
                // non-empty, and an empty token shows the no_token toast.
                mCode = loginBean.getCode();
                if (mCode == 0) {
                    if (loginBean != null) {
                        if (null != loginBean.getData()) {
                            LoginBean.DataBean dataBeans = loginBean.getData();
                            if (null != dataBeans) {
                                if (dataBeans.getToken() != null) {
                                    if (!dataBeans.getToken().equals("")) {
                                        LoginBean.DataBean.UserInfoBean userInfoBeans = dataBeans.getUserInfo();
                                        String token = dataBeans.getToken();
                                        SPUtils.getInstance().setLoginToken(token);
                                        // Saves the base URL and token, and the uid when user info
                                        // exists; uId stays 0 without it.
                                        SPUtils.getInstance().saveUrl("https://api.example");
                                        int uId = 0;
                                        if (userInfoBeans != null) {
                                            uId = userInfoBeans.getUid();
                                            SPUtils.getInstance().setUserId(uId);
                                        }
                                        // With user info, record "1" is rebuilt from the server's
                                        // fields and the main screen opens immediately.
                                        if (userInfoBeans != null) {
                                            //先删除数据库中的旧数据再插入存储
                                            realmHelper.deleteRealmDataTask("1");
                                            realmDataList.clear();
                                            RealmData realmData = new RealmData();
                                            realmData.setUid(uId);
                                            if (!StringUtils.isEmpty(userInfoBeans.getHead_img())) {
                                                String headImg = userInfoBeans.getHead_img();
                                                realmData.setHeadimgurl(headImg);
                                                ShardPUtils.putString(LoginActivity.this, "Head_img", headImg);
                                                Log.d("", "onSuccess:存储用户头像");
                                            } else {
                                                Log.d("", "onSuccess: 没有 存储用户头像");
                                                // Each empty field among avatar, nickname and gender
                                                // starts its own getUserInfo call with 1, so up to
                                                // three WeChat requests can run, and none of them
                                                // opens the main screen.
                                                getUserInfo(uId, SPUtils.getInstance().getWXToken(), SPUtils.getInstance().getOpenid(), 1);
                                            }
                                            if (!StringUtils.isEmpty(userInfoBeans.getNick_name())) {
                                                String nick_name = userInfoBeans.getNick_name();
                                                realmData.setNickName(nick_name);
                                                ShardPUtils.putString(LoginActivity.this, "nickName", nick_name);
                                                Log.d("", "onSuccess:存储用户昵称");
                                            } else {
                                                Log.d("", "onSuccess: 没有 存储用户昵称");
                                                getUserInfo(uId, SPUtils.getInstance().getWXToken(), SPUtils.getInstance().getOpenid(), 1);
                                            }
                                            if (!StringUtils.isEmpty(userInfoBeans.getGender())) {
                                                String gender = userInfoBeans.getGender();
                                                // Gender must be numeric text, because
                                                // Integer.parseInt throws NumberFormatException for
                                                // anything else.
                                                realmData.setGender(Integer.parseInt(gender));
                                                Log.d("", "onSuccess:存储用户性别");
                                                ShardPUtils.putInt(LoginActivity.this, "user_Gender", Integer.parseInt(gender));
                                            } else {
                                                Log.d("", "onSuccess: 没有 存储用户性别");
                                                getUserInfo(uId, SPUtils.getInstance().getWXToken(), SPUtils.getInstance().getOpenid(), 1);
                                            }
                                            mobile = userInfoBeans.getMobile();
                                            if (!StringUtils.isEmpty(mobile)) {
                                                realmData.setMobile(mobile);
                                            }
                                            realmData.setId("1");
                                            realmDataList.add(realmData);
                                            realmHelper.addRealmDataTasl(realmDataList);
                                            startMainActivity();
                                        } else {
                                            // Without user info nothing is stored here;
                                            // getUserInfo with 2 builds the record from WeChat and
                                            // then opens the main screen.
                                            getUserInfo(uId, SPUtils.getInstance().getWXToken(), SPUtils.getInstance().getOpenid(), 2);
                                        }
                                    } else {
                                        ToastUtils.show(LoginActivity.this, getString(R.string.no_token));
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LogUtils.e(errorMsg);
                ToastUtils.show(LoginActivity.this, errorMsg);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog before super.onDestroy keeps a still-showing dialog from leaking
        // its window when the activity is destroyed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();

    }

    //取消添加数据任务
    public void CancelTask() {
        // 停止添加数据，若执行完，则不会有影响
        if (addTask != null && !addTask.isCancelled()) {
            addTask.cancel();
        }
    }

}
