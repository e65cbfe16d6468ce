/*
 * Registration screen that validates a phone number before asking HomePresenter for a verification
 * code, and validates six inputs in a fixed order before submitting the registration, closing the
 * screen when the presenter calls back. Requesting a code starts a background thread that counts
 * the shared `second` field down once per second and posts each value to a Handler, which updates
 * the get-code button and makes it clickable again at 0. onDestroy interrupts that thread, clears
 * countdownThread and drains the Handler so no late message reaches the views.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import com.ba.se.mvp.base.utlis.RegularLanguageUtils;

public class RegisterActivity extends BaseActivity<HomePresenter> implements View.OnClickListener {
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ed_setWallet)
    EditText edSetWallet;
    @BindView(R.id.ed_setPaw)
    EditText edSetPaw;
    @BindView(R.id.ed_setSurePaw)
    EditText edSetSurePaw;
    @BindView(R.id.ed_setPhone)
    EditText edSetPhone;
    @BindView(R.id.ed_setYan)
    EditText edSetYan;
    @BindView(R.id.ed_setPromotion)
    EditText edSetPromotion;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.get_code)
    TextView getCode;
    /**
     * Created in initData; receives one message per countdown tick from the worker thread.
     */
    private Handler handler;
    /**
     * Non-null while a countdown may be running; the Handler ignores messages once onDestroy has
     * set it to null.
     */
    private Thread countdownThread;
    /**
     * Sent unchanged with both the verification-code request and the registration request.
     */
    private String type = "register";
    /**
     * Seconds left in the countdown, written by the worker thread and reset to 60 on each code
     * request.
     */
    private int second = 60;

    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.me_zc);
    }

    @Override
    public void initData() {
        // The no-argument Handler attaches to the Looper of the thread running initData, and
        // handleMessage runs on that thread.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Messages still in the queue after onDestroy cleared countdownThread are dropped
                // here.
                if (countdownThread == null) {
                    return;
                }
                switch (msg.what) {
                    // A value of 0 is the last tick, so the button shows the retry text and
                    // accepts taps again.
                    case 0:
                        getCode.setText(getString(R.string.bind_code_agin));
                        getCode.setClickable(true);
                        break;
                    default:
                        // Any other value is shown as the remaining seconds, for example 42
                        // becomes "42 s".
                        getCode.setText(msg.what + " s");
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
                getVerificationCode();
                break;
            case R.id.ok:
                getRegister();
                break;
            default:
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void getVerificationCode() {
        final String sPhone = edSetPhone.getText().toString().trim();
        // An empty number and a number that fails RegularLanguageUtils.phone each get their own
        // toast, and no request is made.
        if (TextUtils.isEmpty(sPhone)) {
            ToastUtils.show(this, R.string.me_srsjh);
        } else if (!RegularLanguageUtils.phone(sPhone)) {
            ToastUtils.show(this, R.string.me_sjgsbd);
        } else {
            // The button is disabled before the thread starts, so another tap cannot start a
            // second countdown until the current one reaches 0.
            second = 60;
            getCode.setClickable(false);
            countdownThread = new Thread(myRunnable);
            countdownThread.start();
            // The countdown runs independently of this request; the callback ignores the result.
            getPresenter().getVerificationCode(sPhone, type, new BasePresenter.OnUIThreadListener() {
                @Override
                public void onResult(Object object, Object object1) {
                }
            });
        }
    }

    /**
     * 注册
     */
    private void getRegister() {
        final String useremail = edSetWallet.getText().toString().trim();
        final String sPaw = edSetPaw.getText().toString().trim();
        final String sSurePaw = edSetSurePaw.getText().toString().trim();
        final String sPhone = edSetPhone.getText().toString().trim();
        final String sCode = edSetYan.getText().toString().trim();
        final String sPromotion = edSetPromotion.getText().toString().trim();

        // The checks run in order and only the first failure is shown: with matching passwords but
        // an empty promotion field, only the promotion toast appears. Both passwords are compared
        // after trimming.
        if (TextUtils.isEmpty(useremail)) {
            ToastUtils.show(this, R.string.me_qsrqbmc);
        } else if (TextUtils.isEmpty(sPaw)) {
            ToastUtils.show(this, R.string.me_srmm);
        } else if (TextUtils.isEmpty(sSurePaw)) {
            ToastUtils.show(this, R.string.me_qrmm);
        } else if (!sPaw.equals(sSurePaw)) {
            ToastUtils.show(this, R.string.me_xmmhqrmm);
        } else if (TextUtils.isEmpty(sPhone)) {
            ToastUtils.show(this, R.string.me_srsjh);
        } else if (TextUtils.isEmpty(sCode)) {
            ToastUtils.show(this, R.string.me_sryzm);
        } else if (TextUtils.isEmpty(sPromotion)) {
            ToastUtils.show(this, R.string.me_qsrtgm);
        } else {
            // Both the password and its confirmation are sent, together with the register type.
            getPresenter().getRegister(useremail, sPaw, sSurePaw, sPhone, sCode, sPromotion, type, new BasePresenter.OnUIThreadListener() {
                @Override
                public void onResult(Object object, Object object1) {
                    // The screen closes whenever the presenter invokes this callback; the
                    // arguments are not inspected.
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        if (countdownThread != null) {
            // Interrupting wakes the worker out of Thread.sleep, and its catch block then returns,
            // ending the loop.
            countdownThread.interrupt();
            countdownThread = null;
        }
        if (handler != null) {
            // Passing null removes every pending message and callback, including ticks already
            // posted.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    //验证码倒计时
    Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            // Each pass sleeps before sending, then decrements: starting at 60 the button shows
            // "60 s" after one second and the final 0 message arrives after about 61 seconds, when
            // second becomes -1 and the loop ends.
            while (second > -1) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
                // The message carries only the tick value in what; the Handler reads nothing else.
                Message message = new Message();
                message.what = second;
                handler.sendMessage(message);
                second--;
            }
        }
    };
}
