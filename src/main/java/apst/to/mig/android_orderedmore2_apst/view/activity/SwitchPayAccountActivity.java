/*
 * Lets the user edit a real name and a payment account, posts both to the server and hands them
 * back to the calling activity on success. onClick routes the back area to finish and the confirm
 * control to getSure. getSure checks the trimmed inputs, then posts them through OkHttpHelper with
 * a callback that shows and dismisses a loading dialog. A response code of 0 puts the two values
 * in a result intent and closes the screen; other codes and errors only show a toast.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.SureSwitchPayAccountBean;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.utils.LoadingDialog;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.utils.Utils;

import butterknife.BindView;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.google.gson.Gson;
import com.qq.e.comm.util.StringUtil;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

public class SwitchPayAccountActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_alipayName)
    EditText edAlipayName;
    @BindView(R.id.ed_alipayAccount)
    EditText edAlipayAccount;
    @BindView(R.id.ok)
    TextView ok;

    /**
     * Result code given to setResult on success, so the caller must check for 100 when reading the
     * result.
     */
    private int switchResultCode=100;
    /**
     * Hold the trimmed inputs of the latest confirm press; the success callback reads them later
     * to build the result intent.
     */
    private String sAlipayName;
    private String sAlipayAccount;


    @Override
    public int getLayout() {
        return R.layout.activity_switch_pay_account;
    }

    @Override
    public void initView() {
        // The title is set in code here, overriding whatever the layout holds.
        tvTitle.setText("修改支付账号");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.rel_left_finish:
                finish();
                break;
            case R.id.ok:
                // getSure runs only when Utils.isFastClick() returns true; any other tap is
                // ignored.
                if (Utils.isFastClick()) {
                    getSure();
                }
                break;
        }

    }

    private void getSure() {
        // Inputs are trimmed first, so an entry of only spaces counts as empty.
        sAlipayName = edAlipayName.getText().toString().trim();
        sAlipayAccount = edAlipayAccount.getText().toString().trim();

        // The name is checked before the account, so with both fields empty only the name prompt
        // appears and no request is sent.
        if (StringUtil.isEmpty(sAlipayName)){
            ToastUtils.show(this,"请填写您的真实姓名");
        }else if (StringUtil.isEmpty(sAlipayAccount)){
            ToastUtils.show(this,"请填写支付宝账号");
        }else {


            String port = "/api/m1/user/edit-realname-and-alipay";
            RequestParam param = new RequestParam();
            param.putStr("realname",sAlipayName);
            param.putStr("alipay",sAlipayAccount);
            // post_ sends this map, which holds the two keys "realname" and "alipay" put above.
            HashMap<String, Object> map = param.getMap();
            OkHttpHelper.getInstance().post_(this, port, map, new BaseCallback() {
                @Override
                public void onRequestBefore() {
                    // The dialog opens before the request, and each of the three outcomes below
                    // dismisses it; removing a dimiss call would leave the dialog on screen for
                    // that outcome.
                    LoadingDialog.show(SwitchPayAccountActivity.this, "");
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    // A failed request closes the dialog without showing any message.
                    LoadingDialog.dimiss();
                }

                @Override
                public void onSuccess(Response response, String data) {
                    LogUtils.e(data);
                    Gson gson = new Gson();
                    LoadingDialog.dimiss();
                    SureSwitchPayAccountBean switchPayAccountBean = GsonUtils.gsonFrom(data, SureSwitchPayAccountBean.class);

                    // Code 0 counts as success. The result carries the values typed on this
                    // screen, not values from the response.
                    if (switchPayAccountBean.getCode() == 0) {

                        Intent intent=new Intent();
                        intent.putExtra("sAlipayName",sAlipayName);
                        intent.putExtra("sAlipayAccount",sAlipayAccount);
                        // setResult must come before finish, or the caller would not receive this
                        // intent.
                        setResult(switchResultCode,intent);
                        ToastUtils.show(SwitchPayAccountActivity.this,switchPayAccountBean.getMsg());
                        finish();

                    } else {
                        ToastUtils.show(SwitchPayAccountActivity.this,switchPayAccountBean.getMsg());
                    }
                }

                @Override
                public void onError(Response response, String errorMsg) {
                    LoadingDialog.dimiss();
                    ToastUtils.show(SwitchPayAccountActivity.this, errorMsg);
                    if (errorMsg != null) {
                        // Only logging is guarded against a null errorMsg; the toast above is
                        // shown either way.
                        LogUtils.e(errorMsg);
                    }
                }
            });



        }

    }
}
