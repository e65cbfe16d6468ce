/*
 * Screen where the user enters an amount to lock, then confirms it with a payment password that is
 * sent through HomePresenter. Intent extras supply the prompt text, the total shown and isSetting,
 * the flag that decides whether tapping confirm opens the password dialog (value 1) or a prompt
 * that sends the user to PassWordActivity. An is_set_pay event can change that flag while the
 * screen is open. The dialog's ok button stays disabled until the code field reports a finished
 * entry. Its click passes the stored password and amount to setSuperNode, and ResultData then
 * opens the success screen and closes this one.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BasePresenter;
import apst.to.mig.android_orderedmore2_apst.bean.LockBean;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.utils.CustomDialog;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;
import apst.to.mig.android_orderedmore2_apst.view.view.PwEditView.CEditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LockPositionActivity extends BaseActivity<HomePresenter> implements View.OnClickListener {


    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Not bound by ButterKnife; it is looked up inside each new password dialog in
     * showPassworDialog.
     */
    private CEditText codeEditView;
    @BindView(R.id.exchange_num)
    EditText exchangeNum;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.rl_sure)
    RelativeLayout rlSure;
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Set only by the code field's onFinish callback, and read when ok is tapped.
     */
    private String password;
    /**
     * Amount text captured on each confirm tap and sent with the password to setSuperNode.
     */
    private String num;
    /**
     * Only the most recently opened password dialog is kept, so that ResultData can dismiss it.
     */
    private Dialog passwordDialog;
    @BindView(R.id.tx_content)
    TextView txContent;
    //密码设置是否成功
    private int isSetting;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;

    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_lock_position;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        isSetting = intent.getIntExtra("isSetting", 0);
        String content = intent.getStringExtra("prompting");
        String allMoney = intent.getStringExtra("all_money");
        // The layout's own prompt text stays when no prompting extra is passed, but money is set
        // even when all_money is absent.
        if (!StringUtils.isEmpty(content)) {
            txContent.setText(content);
        }
        money.setText(allMoney);
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                num = exchangeNum.getText().toString();
                // An empty amount only shows a toast, and no dialog opens.
                if (StringUtils.isEmpty(num)) {
                    T.showShort(R.string.editor_scnum);
                } else {
                    // Any value other than 1, including the default 0, leads to the prompt that
                    // sends the user to set a password.
                    if (isSetting == 1) {
                        //弹出密码输入框
                        showPassworDialog();
                    } else {
                        //指示框 提示用户去设置
                        showSettingPassWord(getString(R.string.sc_password),getResources().getString(R.string.point));

                    }

                }
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        if (((String) messageEvent.getMessage()).equals("is_set_pay")) {
            String tag = (String) messageEvent.getTag();
            isSetting = Integer.parseInt(tag);
            XLog.i("密码设置是否成功" + isSetting);
        }
    }

    /**
     * The first argument becomes the message and the second the title. Confirming starts
     * PassWordActivity with isSetting 2 and dismisses the dialog; cancelling only dismisses it.
     */
    private void showSettingPassWord(String message,String title) {
        final CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getString(R.string.set_sz), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent intent = new Intent();
                intent.putExtra("isSetting", 2);
                intent.setClass(LockPositionActivity.this, PassWordActivity.class);
                startActivity(intent);
                customDialog.dismiss();

            }
        });
        customDialog.setNoOnclickListener(getResources().getString(R.string.cancel), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.sc));

    }

    /**
     * Each call builds and shows a new full-width dialog before looking up its views. Back can
     * cancel it, but a touch outside cannot.
     */
    private void showPassworDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog_FullScreen);
        passwordDialog = dialog;
        dialog.setContentView(R.layout.passwor_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        RelativeLayout rlDismiss = (RelativeLayout) dialog.getWindow().findViewById(R.id.rl_finish);
        codeEditView = (CEditText) dialog.getWindow().findViewById(R.id.codeEditView);
        final ImageView ivOk = (ImageView) dialog.getWindow().findViewById(R.id.iv_ok);
        // ok starts dimmed and with no listener, so it cannot submit until inputEditView enables
        // it.
        ivOk.setAlpha(0.5f);//设置半透明
        ivOk.setOnClickListener(null);
        rlDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        inputEditView(codeEditView, ivOk);

    }

    /**
     * 监听输入框
     */
    private void inputEditView(CEditText codeEditView, final ImageView ivOk) {
        // onFinish stores the entered code and makes this activity ok's listener; any later text
        // change dims and disables ok again, so ok only fires while a complete code is entered.
        codeEditView.setOnFinishListener(new CEditText.OnFinishListener() {
            @Override
            public void onFinish(String password) {
                LockPositionActivity.this.password = password;
                ivOk.setAlpha(1f);
                ivOk.setOnClickListener(LockPositionActivity.this);
            }

            @Override
            public void onTextChage() {
                ivOk.setAlpha(0.5f);//设置半透明
                ivOk.setOnClickListener(null);
            }

        });
    }

    @Override
    public void onClick(View v) {
        // Only iv_ok is handled, and it is reachable only after the code field has finished.
        switch (v.getId()) {
            case R.id.iv_ok:
                // num holds the amount read at the confirm tap that opened this dialog.
                getPresenter().setSuperNode(password, num, new ResultData());
                break;

        }
    }

    /**
     * Callback for setSuperNode; object must be a LockBean, or the cast throws ClassCastException.
     */
    private class ResultData implements BasePresenter.OnUIThreadListener {
        @Override
        public void onResult(Object result, Object object) {
            LockBean lockBean = (LockBean) object;
            LockBean.DataBean data = lockBean.getData();
            // The super_node event is posted only when data is present, but the success screen
            // opens and this activity finishes in either case.
            if (data != null) {
                data.getUserNums();
                data.getAll();
                data.getIs_super();
                EventBus.getDefault().post(new MessageEvents("super_node", "super_node"));
            }
            Intent intent = new Intent();
            intent.putExtra("code", 4);
            intent.setClass(LockPositionActivity.this, SucessActivity.class);
            startActivity(intent);
            // Checks that the dialog is still showing, since its close button may already have
            // dismissed it.
            if (passwordDialog != null && passwordDialog.isShowing()) {
                passwordDialog.dismiss();
            }
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind runs.
        ButterKnife.bind(this);
    }

}
