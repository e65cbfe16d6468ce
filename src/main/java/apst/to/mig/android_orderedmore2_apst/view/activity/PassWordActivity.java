/*
 * Lets the user set or change a password using a mobile number, an SMS code and the password
 * entered twice. Tapping get_code checks the phone, starts a thread that counts down one second at
 * a time and posts the remaining seconds to handler, and asks the presenter for a code. Tapping ok
 * checks the four fields and passes them to the presenter. Its ResultData callback posts the
 * is_set_pay value over EventBus and opens SucessActivity. The countdown thread and the handler
 * share second and countdownThread, and onDestroy stops both.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BasePresenter;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.bean.SetPassWordBean;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;

import butterknife.BindView;

import com.ba.se.mvp.base.utlis.RegularLanguageUtils;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class PassWordActivity extends BaseActivity<HomePresenter> implements View.OnClickListener{
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.ed_mobile)
    EditText edMobile;
    @BindView(R.id.rel_one)
    RelativeLayout relOne;
    @BindView(R.id.code_left)
    ImageView codeLeft;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.img_pawd)
    ImageView imgPawd;
    @BindView(R.id.ed_password)
    EditText edPassword;
    @BindView(R.id.rel_password)
    RelativeLayout relPassword;
    @BindView(R.id.img_paswd)
    ImageView imgPaswd;
    @BindView(R.id.ed_passwordTwo)
    EditText edPasswordTwo;
    @BindView(R.id.rel_passwordt)
    RelativeLayout relPasswordt;
    @BindView(R.id.ok)
    TextView ok;
    @BindView(R.id.get_code)
    TextView getCode;

    /**
     * It must exist before the countdown thread runs, because myRunnable calls sendMessage on it;
     * it is built in initData and bound to the looper of the thread running that method.
     */
    private Handler handler;
    private Thread countdownThread;
    /**
     * These are the seconds remaining. The countdown thread writes it, and getVerificationCode
     * resets it to 60 before each new countdown.
     */
    private int second = 60;//倒计时时长60秒

    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public int getLayout() {
        return R.layout.activity_pass_word;
    }

    @Override
    public void initData() {

        // A missing extra reads as 0, so only isSetting == 1 shows the change-password title; any
        // other value shows the set-password title.
        int isSetting = getIntent().getIntExtra("isSetting", 0);
        if (isSetting==1){
            tvTitle.setText(getString(R.string.chage_password));

        }else {
            tvTitle.setText(getString(R.string.setting_password));

        }





        handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Once onDestroy has cleared countdownThread, messages that still arrive are
                // dropped and the button is left alone.
                if (countdownThread == null) {
                    return;
                }
                switch (msg.what) {
                    // what carries the seconds left; 0 is the last message and restores the resend
                    // text and clickability.
                    case 0:
                        getCode.setText(getString(R.string.bind_code_agin));
                        getCode.setClickable(true);//将按钮设置为可点击的状态
                        break;
                    default:
                        getCode.setText(String.valueOf(msg.what) + " s");
                        break;
                }
            }
        };



    }

    Runnable myRunnable = new Runnable() {
        public void run() {
            // It sleeps before each post, so the first update (60) appears after one second. It
            // posts 60 down to 0, 61 messages in all, and an interrupt ends the loop early.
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



    @Override
    protected void onDestroy() {
        // The interrupt wakes the sleep and makes run return; nulling the field and removing
        // queued messages keeps late updates off the destroyed screen.
        if (countdownThread != null) {
            countdownThread.interrupt();
            countdownThread = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void initListener() {
        ok.setOnClickListener(this);
        getCode.setOnClickListener(this);
        relLeftFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.get_code:
                getVerificationCode();
                break;
            case R.id.ok:

                String mobile = edMobile.getText().toString();
                String code = edCode.getText().toString();
                String password = edPassword.getText().toString();
                String passwordTwo = edPasswordTwo.getText().toString();
                // All four fields must be non-empty. The password must then be exactly 6
                // characters and equal to the repeat, and each break leaves the switch after its
                // toast.
                if (!StringUtils.isEmpty(mobile) && !StringUtils.isEmpty(code) && !StringUtils.isEmpty(password)&&
                        !StringUtils.isEmpty(passwordTwo)){


                   if (password.length()!=6){
                       T.showShort(getResources().getString(R.string.psw_sexnum));
                        break;
                    }
                   if (!password.equals(passwordTwo)){
                       T.showShort(getResources().getString(R.string.psw_not_equals));
                       break;
                    }

                    // passwordTwo is sent as well, though it already equals password at this
                    // point.
                    getPresenter().setPassword(mobile, code, password, passwordTwo, new ResultData());


                }else {
                    T.showShort(R.string.not_emptey);
                }


                break;

            case R.id.rel_left_finish:

                finish();
                break;

        }


    }



    public void getVerificationCode(){

        // The phone is trimmed, must be non-empty and must pass RegularLanguageUtils.phone; each
        // failure shows its own toast and starts nothing.
        String sPhone = edMobile.getText().toString().trim();

        if (TextUtils.isEmpty(sPhone)) {
            ToastUtils.show(this, R.string.me_srsjh);
        } else if (!RegularLanguageUtils.phone(sPhone)) {
            ToastUtils.show(this, R.string.me_sjgsbd);
        } else {
            second = 60;
            // Disabling clicks stops a second thread from starting mid-countdown; the handler
            // enables the button again when the count reaches 0.
            getCode.setClickable(false);//将按钮设置为不可点击的状态

            countdownThread = new Thread(myRunnable);
            countdownThread.start();
            // "change_pwd" is passed with the phone and the result is ignored, so the countdown
            // runs whether or not the request succeeds.
            getPresenter().getIMScode(sPhone, "change_pwd", new BasePresenter.OnUIThreadListener() {
                @Override
                public void onResult(Object result, Object object) {
                }
            });
        }



    }



    /**
     * 设置交易密码
     *
     */
    private class ResultData implements BasePresenter.OnUIThreadListener {
        @Override
        public void onResult(Object result, Object object) {

            // The second argument is cast to SetPassWordBean. The is_set_pay event is posted only
            // when its data is present, but the success screen opens with code 2 and this activity
            // closes in every case.
            SetPassWordBean passWordBean = (SetPassWordBean) object;


            SetPassWordBean.DataBean data = passWordBean.getData();
            if (data!=null){
                int isSetPay = data.getIs_set_pay();

                EventBus.getDefault().post(new MessageEvents(String.valueOf(isSetPay),"is_set_pay"));


            }
            Intent intent = new Intent();
            intent
                    .setClass(PassWordActivity.this, SucessActivity.class);
            intent.putExtra("code",2);


            startActivity(intent);

            finish();

        }
    }








}
