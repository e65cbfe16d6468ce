/*
 * Lets a user reset the login password with a phone number, a code sent to that phone and a new
 * password entered twice. Asking for a code starts a background countdown thread that posts the
 * remaining seconds through handler to the thread that created it. There getCode shows the seconds
 * and becomes clickable again at zero. Submitting checks the fields in order and only then calls
 * the presenter, closing the screen when a result comes back. initData must create handler before
 * any countdown starts, and onDestroy interrupts the countdown.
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

public class ForgetLoginPawActivity extends BaseActivity<HomePresenter> implements View.OnClickListener{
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

    private String type = "forget_pwd";//修改类型
    /**
     * Seconds left in the countdown. The countdown thread writes it, and the click handler resets
     * it to 60 before each new countdown.
     */
    private int second = 60;
    private Handler handler;
    private Thread countdownThread;
    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_forget_login_paw;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.me_wjmm);
    }

    @Override
    public void initData() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Once onDestroy has cleared countdownThread, messages still in the queue are
                // dropped instead of touching views.
                if (countdownThread == null) {
                    return;
                }
                switch (msg.what) {
                    case 0:
                        getCode.setText(getString(R.string.bind_code_agin));
                        getCode.setClickable(true);
                        break;
                    default:
                        // Any nonzero value is the number of seconds left; for example, what = 42
                        // shows "42 s".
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
                getForgetLoginPaw();
                break;
        }
    }
    //获取验证码
    public void getVerificationCode() {
        String sPhone = edSetPhone.getText().toString().trim();
        if (TextUtils.isEmpty(sPhone)){
            ToastUtils.show(this, R.string.me_srsjh);
        }else if(!RegularLanguageUtils.phone(sPhone)){  //判断是否是手机号格式
            ToastUtils.show(this, R.string.me_sjgsbd);
        }else {
            // The counter is reset before the thread starts, and the button is disabled so a
            // second click cannot start another countdown over the same counter.
            second=60;
            getCode.setClickable(false);
            countdownThread = new Thread(myRunnable);
            countdownThread.start();
            // The countdown runs however the request ends; the empty callback ignores the result.
            getPresenter().getVerificationCode(sPhone, type, new BasePresenter.OnUIThreadListener() {
                @Override
                public void onResult(Object result, Object object) {

                }
            });
        }
    }

    //忘记登陆密码
    public void getForgetLoginPaw() {
        String mobile = edSetPhone.getText().toString().trim();
        String yanCode = edSetYan.getText().toString().trim();
        String paw = edSetPaw.getText().toString().trim();
        String surePaw = edSetSurePaw.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)){
            ToastUtils.show(this, R.string.me_srsjh);
        }else if(TextUtils.isEmpty(yanCode)){
            ToastUtils.show(this, R.string.me_sryzm);
        }else if(TextUtils.isEmpty(paw)){
            ToastUtils.show(this, R.string.me_srxmm);
        }else if(TextUtils.isEmpty(surePaw)){
            ToastUtils.show(this, R.string.enteragin_pasd);
        }else if (!paw.equals(surePaw)){
            ToastUtils.show(this, R.string.me_xmmhqrmm);
        }else {
            getPresenter().getForgetLoginPaw(mobile, yanCode, paw, surePaw, new BasePresenter.OnUIThreadListener() {
                @Override
                public void onResult(Object result, Object object) {
                    // Any result the presenter reports closes the screen.
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        if (countdownThread != null) {
            // Interrupting wakes the thread from its sleep, and the runnable returns on
            // InterruptedException, so it sends no further messages.
            countdownThread.interrupt();
            countdownThread = null;
        }
        super.onDestroy();
    }

    /*验证码倒计时*/
    Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            // Starting at 60, each pass sleeps one second, posts the current value and then
            // decrements, giving 60, 59, ..., 0. The last message, which re-enables the button,
            // arrives about 61 seconds after the click.
            while (second > -1) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    return;
                }
                Message message = new Message();
                message.what = second;
                handler.sendMessage(message);
                second--;
            }
        }
    };
}
