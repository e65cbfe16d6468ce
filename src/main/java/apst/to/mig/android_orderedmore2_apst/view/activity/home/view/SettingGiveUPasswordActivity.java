/*
 * Lets the user set a payment password by entering a phone number, requesting a verification code
 * through the presenter, and then submitting that code with a password typed twice. A successful
 * code request starts a background thread that posts the remaining seconds to a main-thread
 * handler once per second. The handler relabels the code button until the count reaches zero, then
 * makes the button clickable again. A successful submission returns result code 20 with a
 * "password" extra to the caller and closes the screen. onDestroy interrupts the thread and clears
 * pending messages so no late update reaches the destroyed screen.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BasePresenter;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;

import butterknife.BindView;

import com.hubcloud.adhubsdk.internal.utilities.StringUtil;

public class SettingGiveUPasswordActivity extends BaseActivity<HomePresenter> implements View.OnClickListener {


    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_setPhone)
    EditText edSetPhone;
    @BindView(R.id.ed_setYan)
    EditText edSetYan;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.ed_setPaw)
    EditText edSetPaw;
    @BindView(R.id.ed_setSurePaw)
    EditText edSetSurePaw;
    @BindView(R.id.ok)
    TextView ok;
    /**
     * Re-read from the phone field both before a code request and before submission, so submission
     * uses the current text, not the number the code was sent to.
     */
    private String phoneNum;
    private String mSetYan;
    private Handler handler;
    private Thread countdownThread;
    /**
     * Remaining countdown seconds, shared by the countdown thread, which decrements it, and
     * sendMessage, which resets it to 60 before starting each new thread.
     */
    private int second = 60;


    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_setting_give_password;
    }

    @Override
    public void initView() {
        tvTitle.setText("设置支付密码");
    }

    @Override
    public void initData() {

        // A Handler built without a Looper binds to the thread running initData, so handleMessage
        // runs there and may touch views; msg.what carries the second count.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // After onDestroy nulls countdownThread, any message that is still delivered is
                // dropped here.
                if (countdownThread == null) {
                    return;
                }
                switch (msg.what) {
                    // Zero marks the end of the countdown: the button gets its retry text and
                    // becomes clickable again. Every other value is shown as "N s", from "60 s"
                    // down to "1 s".
                    case 0:
                        getCode.setText(getString(R.string.bind_code_agin));
                        getCode.setClickable(true);
                        break;
                    default:
                        getCode.setText(String.valueOf(msg.what) + " s");
                        break;
                }
            }
        };
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
        getCode.setOnClickListener(this);
        ok.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_left_finish:
                finish();
                break;

            case R.id.get_code:
                phoneNum = edSetPhone.getText().toString().trim();
                // The empty check runs before the length check; a 10-character entry fails the
                // length check. Only the length is checked, not whether the characters are digits.
                if (phoneNum.equals("")) {
                    ToastUtils.show(this, "请输入手机号");
                } else if (phoneNum.length() != 11) {
                    ToastUtils.show(this, "请输入正确的手机号");
                } else {
                    sendMessage();
                }

                break;
            case R.id.ok:
                getSure();
                break;
        }
    }

    private void sendMessage() {
        // The callback resets the counter, disables the code button so it cannot be pressed during
        // the countdown, and starts a fresh countdown thread.
        getPresenter().getSettingYanMessage(phoneNum, new BasePresenter.OnUIThreadListener() {
            @Override
            public void onResult(Object result, Object object) {
                // The reset must happen before the thread starts; after a finished countdown the
                // counter is -1, and a new thread would leave its loop at once without sending
                // anything.
                second = 60;
                ToastUtils.show(SettingGiveUPasswordActivity.this, getString(R.string.msg_ok));
                getCode.setClickable(false);
                countdownThread = new Thread(myRunnable);
                countdownThread.start();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast appears: phone, code,
     * password, confirmation, then equality. Comparison is on trimmed text, so "abc" and "abc "
     * count as equal.
     */
    private void getSure() {
        phoneNum = edSetPhone.getText().toString().trim();
        mSetYan = edSetYan.getText().toString().trim();
        String mSetPaw = edSetPaw.getText().toString().trim();
        String mSetSurePaw = edSetSurePaw.getText().toString().trim();
        if (StringUtil.isEmpty(phoneNum)) {
            ToastUtils.show(this, "请输入手机号");
        } else if (StringUtil.isEmpty(mSetYan)) {
            ToastUtils.show(this, "请输入验证码");
        } else if (StringUtil.isEmpty(mSetPaw)) {
            ToastUtils.show(this, "请输入密码");
        } else if (StringUtil.isEmpty(mSetSurePaw)) {
            ToastUtils.show(this, "请再次输入密码");
        } else if (!mSetPaw.equals(mSetSurePaw)) {
            ToastUtils.show(this, "再次输入密码不正确");
        } else {
            getPresenter().getSureSetingMessage(phoneNum, mSetYan, mSetPaw, new BasePresenter.OnUIThreadListener() {
                @Override
                public void onResult(Object result, Object object) {
                    // Result code 20 with "password" set to "1" tells the launching activity that
                    // the password was set.
                    Intent intent = new Intent();
                    intent.putExtra("password", "1");
                    setResult(20, intent);
                    finish();
                }
            });
        }
    }

    /**
     * Interrupting ends run() at its sleep through the catch. Nulling the field makes
     * handleMessage ignore stray messages, and removeCallbacksAndMessages(null) drops every queued
     * one.
     */
    @Override
    protected void onDestroy() {
        if (countdownThread != null) {
            countdownThread.interrupt();
            countdownThread = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    // Counts down once per second and posts the remaining seconds to the handler
    Runnable myRunnable = new Runnable() {

        @Override
        public void run() {
            // Starting from 60, the loop sends 61 messages, 60 down to 0, each after a one-second
            // sleep, and exits once the counter reaches -1.
            while (second > -1) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
                Message message = new Message();
                // what holds the second being shown, so the handler needs no other payload.
                message.what = second;
                handler.sendMessage(message);
                second--;
            }
        }
    };
}
