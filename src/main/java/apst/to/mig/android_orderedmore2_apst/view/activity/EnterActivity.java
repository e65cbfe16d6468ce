/*
 * Collects a mobile number and a code, asks the presenter to send a code for that number and to
 * submit the pair, and shows a countdown on the get-code view while it is disabled.
 * getVerificationCode starts a thread that ticks once a second and posts the remaining seconds to
 * the handler built in initData, which updates the view. The counter second is shared between that
 * thread and the UI code and is guarded by the activity's monitor. A submit reply stops the
 * countdown, clears both fields and opens a dialog that either closes the activity or leaves the
 * empty form for another entry. onDestroy clears the handler so the thread stops at its next tick.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BasePresenter;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;

import butterknife.BindView;

import org.apache.commons.lang3.StringUtils;

public class EnterActivity extends BaseActivity<HomePresenter> implements View.OnClickListener {
    @BindView(R.id.tx_content)
    TextView txContent;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.ed_mobile)
    EditText edMobile;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tx_get_code)
    TextView txGetCode;
    @BindView(R.id.tx_enter)
    TextView txEnter;
    @BindView(R.id.rl_left)
    RelativeLayout rlLeft;

    private Handler handler;

    /**
     * Seconds left in the countdown. getVerificationCode, ResultData and the ticking thread write
     * it under the activity's lock, and it is volatile so the thread's unlocked loop test sees the
     * latest value. Setting it to 0 ends the countdown after one more tick.
     */
    private volatile int second = 60;
    /**
     * Number read from edMobile on the last click. getVerificationCode sends this stored value, so
     * onClick sets it before calling it.
     */
    private String mobile;

    @Override
    public HomePresenter getPresenter() {
        // Each call builds a new HomePresenter bound to this activity, and onClick and
        // getVerificationCode call it once per request.
        return new HomePresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_enter;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String notice = intent.getStringExtra("notice");
        // StringUtils.isEmpty is true for null too, so a missing or empty extra leaves the
        // layout's own text in place.
        if (!StringUtils.isEmpty(notice)){
            txContent.setText(notice);
        }
        // Created without a Looper argument, the handler belongs to the thread running initData
        // and applies the countdown messages there. msg.what carries the seconds left: 0 restores
        // the label and makes the view clickable again, and any other value is shown as, for
        // example, "42 s".
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        txGetCode.setText(getString(R.string.me_hqyzm));
                        txGetCode.setClickable(true);
                        break;
                    default:
                        txGetCode.setText(msg.what + " s");
                        break;
                }
            }
        };

    }

    @Override
    public void initListener() {
        rlLeft.setOnClickListener(this);
        txGetCode.setOnClickListener(this);
        txEnter.setOnClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_left:
                finish();
                break;
            case R.id.tx_get_code:
                // The number is read again on every click, so an edit made after one request is
                // used by the next.
                mobile = edMobile.getText().toString();
                if (StringUtils.isEmpty(mobile)) {
                    T.showShort(getResources().getString(R.string.me_srsjh));
                } else {
                    getVerificationCode();
                }
                break;
            case R.id.tx_enter:
                mobile = edMobile.getText().toString();
                if (StringUtils.isEmpty(mobile)) {
                    T.showShort(getResources().getString(R.string.me_srsjh));
                    return;
                }
                String code = edCode.getText().toString();
                if (StringUtils.isEmpty(code)){
                    T.showShort(getResources().getString(R.string.me_sryzm));
                    return;
                }
                // Both fields were checked non-empty above, and ResultData handles the reply.
                getPresenter().getBeginDraw(mobile,code,new ResultData());
                break;
        }
    }

    /**
     * Resets the counter to 60 and disables the get-code view so it can't be pressed during the
     * countdown. It then starts a new ticking thread and asks the presenter for a code for mobile,
     * passing the literal "join_prize"; the reply listener does nothing.
     */
    public void getVerificationCode() {
        synchronized (this) {
            second = 60;
        }
        txGetCode.setClickable(false);
        new Thread(myRunnable).start();
        getPresenter().getVerificationCode(mobile, "join_prize", new BasePresenter.OnUIThreadListener() {
            @Override
            public void onResult(Object result, Object object) {
            }
        });
    }

    /**
     * Reply handler for the submit request; it reads neither argument.
     */
    private class ResultData implements BasePresenter.OnUIThreadListener {
        @Override
        public void onResult(Object result, Object object) {
            txGetCode.setClickable(true);
            txGetCode.setText(getResources().getString(R.string.me_hqyzm));
            // Zeroing the counter makes the thread send 0 on its next tick, which restores the
            // view once more. The thread then exits, because second drops to -1.
            synchronized (EnterActivity.this) {
                second = 0;
            }
            edCode.setText("");
            edMobile.setText("");
            showDrawAgin();
        }
    }

    /**
     * Shows a full-width dialog that the back key can close but a touch outside can't. The time
     * row is hidden and both buttons are relabelled. no dismisses the dialog and finishes the
     * activity, while yes only dismisses it, leaving the cleared form for another entry.
     */
    private void showDrawAgin() {

        final Dialog timeDialog = new Dialog(this, R.style.Dialog_FullScreen);
        timeDialog.setContentView(R.layout.isenter_dialog);
        TextView txDraw = (TextView) timeDialog.getWindow().findViewById(R.id.tx_draw);
        Button no = (Button) timeDialog.getWindow().findViewById(R.id.no);
        Button yes = (Button) timeDialog.getWindow().findViewById(R.id.yes);
        LinearLayout llTime = (LinearLayout) timeDialog.getWindow().findViewById(R.id.ll_time);
        timeDialog.setCanceledOnTouchOutside(false);
        timeDialog.setCancelable(true);

        //设置对话框宽度为屏幕宽度
        WindowManager.LayoutParams lp = timeDialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        timeDialog.getWindow().setAttributes(lp);
        timeDialog.show();

        txDraw.setText(getString(R.string.draw_sucess));
        llTime.setVisibility(View.GONE);
        yes.setText(getString(R.string.draw_agin));

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeDialog.dismiss();
                finish();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timeDialog.dismiss();
            }
        });

    }

    //倒计时监听
    Runnable myRunnable = new Runnable() {
        // Trace from 60: each pass sleeps one second, sends the current value and then decrements.
        // The view therefore shows 60 s down to 1 s, and the 0 message restores it about 61
        // seconds after the start. After sending 0, second is -1 and the loop ends. An interrupt
        // only cuts one sleep short.
        public void run() {
            while (second > -1) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message msg = new Message();
                // The send and the decrement happen together under the lock, so
                // getVerificationCode or ResultData can't change second between them.
                synchronized (EnterActivity.this) {
                    msg.what = second;
                    Handler currentHandler = handler;
                    if (currentHandler == null) {
                        // 页面已销毁，停止倒计时
                        break;
                    }
                    currentHandler.sendMessage(msg);
                    second--;
                }
            }

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing handler makes the thread stop at its next check. removeMessages(0) drops any
        // queued message whose what is 0.
        handler.removeCallbacks(myRunnable);
        handler.removeMessages(0);
        handler = null;
    }
}
