/*
 * Changes the login password after a verification code is sent to the stored phone number.
 * initData loads the profile from the local Realm record with id "1" and creates a Handler that
 * turns countdown messages into the get-code button's text. Tapping that button disables it,
 * starts a background thread that posts the remaining seconds once a second, and asks the
 * presenter to send a code. The confirm button checks the four fields in order and sends them
 * through the same presenter call the nickname screen uses. onDestroy stops the thread and drops
 * queued messages.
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
import apst.to.mig.android_orderedmore2_apst.realm.RealmData;
import apst.to.mig.android_orderedmore2_apst.realm.RealmHelper;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;

import butterknife.BindView;

public class ChangePasswordsActivity extends BaseActivity<HomePresenter> implements View.OnClickListener {
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.ed_setYan)
    EditText edSetYan;
    @BindView(R.id.ed_old_paw)
    EditText edOldPaw;
    @BindView(R.id.ed_new_paw)
    EditText edNewPaw;
    @BindView(R.id.ed_sureNew_paw)
    EditText edSureNewPaw;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private String headimgurl;
    private String nickName;
    private int genderId;
    private int uid;
    private String mobile;
    private RealmHelper realmHelper;
    private String realmId;
    private Handler handler;
    private Thread countdownThread;
    /**
     * Seconds left in the countdown; set by getVerificationCode on the UI thread and decremented
     * by the countdown thread.
     */
    private int second = 60;
    /**
     * Passed as the purpose of the code request in getVerificationCode.
     */
    private String typeCode = "forget_pwd";
    /**
     * First argument of getChangLoginName for this screen.
     */
    private String type = "3";
    private String newNickName;


    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_change_passwords;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.me_change_paw);
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
        getCode.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void initData() {
        realmHelper = RealmHelper.getRealmHelper(this);
        RealmData realmData = realmHelper.queryRealmDataById("1");
        if (realmData != null) {
            headimgurl = realmData.getHeadimgurl();
            nickName = realmData.getNickName();
            genderId = realmData.getGender();
            realmId = realmData.getId();
            uid = realmData.getUid();
            mobile = realmData.getMobile();
            //手机号
            tvPhone.setText(!TextUtils.isEmpty(mobile) ? mobile :"");
        }
        //实例化handler
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // onDestroy nulls countdownThread, so a message still queued at that point is
                // ignored instead of touching the views.
                if (countdownThread == null) {
                    return;
                }
                switch (msg.what) {
                    // 0 is the last value the countdown sends; the button text is reset and the
                    // button becomes clickable again.
                    case 0:
                        //倒计时结束修改获取验证码
                        getCode.setText(getString(R.string.bind_code_agin));
                        getCode.setClickable(true);
                        break;
                    default:
                        // Any other value is the seconds left; for example, 42 shows "42 s".
                        getCode.setText(String.valueOf(msg.what) + " s");
                }
            }
        };
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_code:
                getVerificationCode();
                break;
            case R.id.rel_left_finish:
                finish();
                break;
            case R.id.tv_ok:
                getChang();
                break;
        }
    }
    //获取验证码
    public void getVerificationCode() {
        // Resetting to 60 restarts the count. Disabling the button keeps a second tap from
        // starting another thread while one is running.
        second = 60;
        getCode.setClickable(false);
        countdownThread = new Thread(myRunnable);
        countdownThread.start();
        // mobile is null when initData found no record. The callback does nothing with the result.
        getPresenter().getVerificationCode(mobile,typeCode, new BasePresenter.OnUIThreadListener() {
            @Override
            public void onResult(Object result, Object object) {

            }
        });
    }
    private void getChang() {
        String sYanCode = edSetYan.getText().toString().trim();
        String sOld = edOldPaw.getText().toString().trim();
        String sNew = edNewPaw.getText().toString().trim();
        String sSureNew = edSureNewPaw.getText().toString().trim();

        // The checks run in this order and stop at the first failure, each showing its own toast.
        if(TextUtils.isEmpty(sYanCode)) {
            ToastUtils.show(this,R.string.me_sryzm);
        }else if(TextUtils.isEmpty(sOld)) {
            ToastUtils.show(this,R.string.me_srjmm);
        }else if(TextUtils.isEmpty(sNew)) {
            ToastUtils.show(this,R.string.me_srxmm);
        }else if(TextUtils.isEmpty(sSureNew)) {
            ToastUtils.show(this, R.string.enteragin_pasd);
        }else if(!sNew.equals(sSureNew)) {
            ToastUtils.show(this,R.string.me_xmmhqrmm);
        }else {
            // Sends the code, old, new and confirmed passwords with "change_pwd"; the screen
            // closes once the listener is called.
            getPresenter().getChangLoginName(type,"",sYanCode,sOld,sNew,sSureNew,"","change_pwd", new BasePresenter.OnUIThreadListener() {
                @Override
                public void onResult(Object result, Object object) {
                    finish();
                }
            });
        }
    }
    @Override
    protected void onDestroy() {
        if (countdownThread != null) {
            // Interrupting wakes the thread from its sleep so it returns. Nulling the field makes
            // the handler drop any later messages.
            countdownThread.interrupt();
            countdownThread = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
    //倒计时
    Runnable myRunnable = new Runnable() {
        public void run() {
            // Trace: second starts at 60. After each one-second sleep the current value is posted
            // and then decremented, so messages 60, 59, …, 0 arrive about once a second, 61 in
            // all. The loop ends when second reaches -1.
            while (second > -1) {
                try {
                    // An interrupt cuts the current wait short and ends the countdown.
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
