/*
 * Binds a mobile number in two requests, both of which check the typed number through mobile().
 * get_code posts the number to /user/sendSmsCode with type "bind", and tv_ok posts it with the
 * entered code to edit-user-info with type "mobile". Only a bind reply with code 0 stores the
 * number under "phone_Num", posts a user_information MessageEvents and closes the screen; every
 * other outcome leaves the fields for another try.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.ChagePhotoBean;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.bean.SuccessBean;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.utils.ShardPUtils;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;

import com.ba.se.mvp.base.gson.GsonUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定手机号：个人设置里没有手机号时打开。短信验证码发到要绑定的手机号。
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout relLeftFinish;
    private TextView tvTitle;
    private EditText edMobile;
    private EditText edCode;
    private TextView getCode;
    private TextView tvOk;

    @Override
    public int getLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initView() {
        relLeftFinish = (RelativeLayout) findViewById(R.id.rel_left_finish);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        edMobile = (EditText) findViewById(R.id.ed_mobile);
        edCode = (EditText) findViewById(R.id.ed_setYan);
        getCode = (TextView) findViewById(R.id.get_code);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvTitle.setText(R.string.mine_bind_phone);
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
        getCode.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_left_finish:
                finish();
                break;
            case R.id.get_code:
                sendCode();
                break;
            case R.id.tv_ok:
                bind();
                break;
            default:
                break;
        }
    }

    /** The mobile typed in, or null after showing what is wrong with it. */
    private String mobile() {
        // Trimmed first, so spaces typed around the number fail neither check.
        String mobile = edMobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(this, R.string.me_srsjh);
            return null;
        }
        // The whole string must be 1 followed by exactly ten digits, eleven in all. A ten- or
        // twelve-digit entry, or one with a space, dash or plus sign inside, gets
        // R.string.me_sjgsbd instead.
        if (!mobile.matches("1\\d{10}")) {
            ToastUtils.show(this, R.string.me_sjgsbd);
            return null;
        }
        return mobile;
    }

    /**
     * Needs only a valid number; get_code is not disabled meanwhile, so each tap posts a fresh
     * request.
     */
    private void sendCode() {
        String mobile = mobile();
        if (mobile == null) {
            return;
        }
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("mobile", mobile);
        requestParam.putStr("type", "bind");
        OkHttpHelper.getInstance().post_(this, "/user/sendSmsCode", requestParam.getMap(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.show(BindPhoneActivity.this, e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String data) {
                // The server's msg is shown whatever its code; a reply that does not parse shows
                // nothing.
                SuccessBean bean = GsonUtils.gsonFrom(data, SuccessBean.class);
                if (bean != null) {
                    ToastUtils.show(BindPhoneActivity.this, bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(BindPhoneActivity.this, errorMsg);
            }
        });
    }

    /**
     * Checks the number, then the code, and posts only when both pass; mobile is final because the
     * success callback stores it.
     */
    private void bind() {
        final String mobile = mobile();
        if (mobile == null) {
            return;
        }
        // Only emptiness is checked here; whether the code matches is left to the server.
        String code = edCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(this, R.string.me_sryzm);
            return;
        }
        RequestParam requestParam = new RequestParam();
        // Selects which field edit-user-info changes; ChageNickNameActivity posts to the same
        // endpoint with type "nickname".
        requestParam.putStr("type", "mobile");
        requestParam.putStr("mobile", mobile);
        requestParam.putStr("mobile_code", code);
        OkHttpHelper.getInstance().post_(this, "/api/m1/user/edit-user-info", requestParam.getMap(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.show(BindPhoneActivity.this, e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String data) {
                ChagePhotoBean bean = GsonUtils.gsonFrom(data, ChagePhotoBean.class);
                // An unparsable reply ends with no message and the screen still open.
                if (bean == null) {
                    return;
                }
                ToastUtils.show(BindPhoneActivity.this, bean.getMsg());
                // Any nonzero code has already shown its msg above and keeps the screen open for a
                // retry.
                if (bean.getCode() == 0) {
                    // Written before the event is posted, so a listener that reads phone_Num on
                    // user_information sees the new number.
                    ShardPUtils.putString(BindPhoneActivity.this, "phone_Num", mobile);
                    EventBus.getDefault().post(new MessageEvents("user_information", "user_information"));
                    finish();
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(BindPhoneActivity.this, errorMsg);
            }
        });
    }
}
