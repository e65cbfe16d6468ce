/*
 * Exchanges an amount that the user types, guarded by a password entry. initData fills the display
 * from intent extras and reads isSetting. Only when isSetting is 1 does the confirm click open the
 * password dialog; otherwise a prompt offers to open PassWordActivity, and an is_set_pay event can
 * change isSetting later. The dialog's ok image becomes clickable only after the code input
 * reports a finished entry, and its click submits the password and amount through the presenter.
 * ResultData then posts a sticky shop_gold_coin event, opens SucessActivity and closes the dialog
 * and this activity.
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
import apst.to.mig.android_orderedmore2_apst.bean.ExchagePassBean;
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

/**
 * 兑换功能
 */
public class ExchangeActivity extends BaseActivity<HomePresenter> implements View.OnClickListener {

    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.tx_jf)
    TextView txJf;
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.rl_sure)
    RelativeLayout rlSure;
    @BindView(R.id.exchange_num)
    EditText exchangeNum;
    @BindView(R.id.tv_point)
    TextView tvPoint;

    /**
     * Code input inside the password dialog; it is replaced each time the dialog opens.
     */
    private CEditText codeEditView;
    /**
     * Set by the code input's finish callback and sent on the ok click.
     */
    private String password;
    private String exChangeNum;
    /**
     * Last password dialog opened. ResultData dismisses it, and it is non-null there because the
     * ok image that triggers the submit exists only inside this dialog.
     */
    private Dialog passwordDialog;
    /**
     * Starts from the isSetting extra, which defaults to 0, and is updated by onMoonEvent. Only
     * the value 1 opens the password dialog.
     */
    private int isSetting;

    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.mig_exchage));
        tvRight.setText(getString(R.string.JL));
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exchange;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String allMoney = intent.getStringExtra("allMoney");
        String rate = intent.getStringExtra("rate");
        String point = intent.getStringExtra("point");
        tvPoint.setText(point);
        isSetting = intent.getIntExtra("isSetting", 0);
        txJf.setText(rate);
        money.setText(allMoney);

    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        // Handles only the "is_set_pay" message, on the main thread. The message must be a String,
        // and the tag must be integer text: for example, "1" sets isSetting to 1, while anything
        // else makes parseInt throw NumberFormatException.
        if (((String) messageEvent.getMessage()).equals("is_set_pay")) {
            String tag = (String) messageEvent.getTag();
            isSetting = Integer.parseInt(tag);
            XLog.i("密码设置是否成功" + isSetting);
        }
    }

    @Override
    public void initListener() {
        rlSure.setOnClickListener(this);
        relLeftFinish.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_sure:
                // The amount is kept as the entered text and sent unparsed with the password.
                exChangeNum = exchangeNum.getText().toString();
                if (StringUtils.isEmpty(exChangeNum)) {
                    T.showShort(getResources().getString(R.string.jf_num));
                } else {
                    // Example: isSetting 1 opens the password dialog, and 0 or 2 opens the
                    // go-to-settings prompt.
                    if (isSetting == 1) {
                        showPassworDialog();
                    } else {
                        showSettingPassWord(getString(R.string.jf_psw), getResources().getString(R.string.point));
                    }
                }
                break;
            case R.id.rel_left_finish:
                finish();
                break;
            // Reached only from the dialog's ok image, which gets this activity as its listener
            // after onFinish, so password holds a finished entry here.
            case R.id.iv_ok:
                getPresenter().setExchageInfo(password, exChangeNum, new ResultData());
                break;
            case R.id.tv_right:
                Intent intent = new Intent();
                intent.setClass(this, ExchangeRecordActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Two-button prompt. Its yes button opens PassWordActivity with the isSetting extra 2 and
     * closes the prompt, and its no button only closes it. This activity is not finished, so it
     * can still receive a later is_set_pay event.
     */
    private void showSettingPassWord(String message, String title) {
        final CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener(getResources().getString(R.string.go_setting), new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent intent = new Intent();
                intent.putExtra("isSetting", 2);
                intent.setClass(ExchangeActivity.this, PassWordActivity.class);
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

    /**
     * Builds the full-width password dialog, which the back key can close but a touch outside
     * can't. The ok image starts half transparent with no listener, so nothing can be submitted
     * until inputEditView enables it.
     */
    private void showPassworDialog() {
        final Dialog dialog = new Dialog(this, R.style.Dialog_FullScreen);
        passwordDialog = dialog;
        dialog.setContentView(R.layout.passwor_layout);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        //设置对话框宽度为屏幕宽度
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        RelativeLayout rlDismiss = (RelativeLayout) dialog.getWindow().findViewById(R.id.rl_finish);
        codeEditView = (CEditText) dialog.getWindow().findViewById(R.id.codeEditView);
        final ImageView ivOk = (ImageView) dialog.getWindow().findViewById(R.id.iv_ok);
        ivOk.setAlpha(0.5f);
        ivOk.setOnClickListener(null);
        rlDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        inputEditView(codeEditView, ivOk);
    }

    /**
     * Couples the ok image to the input state. A finished entry stores the code in password, makes
     * the image opaque and routes its clicks to the iv_ok case of onClick. Any later text change
     * dims it and removes the listener again, so an edited code must be finished once more before
     * it can be submitted.
     */
    private void inputEditView(CEditText codeEditView, final ImageView ivOk) {
        codeEditView.setOnFinishListener(new CEditText.OnFinishListener() {
            @Override
            public void onFinish(String eteCode) {
                password = eteCode;
                XLog.i("密码输入完成");
                ivOk.setAlpha(1.0f);
                ivOk.setOnClickListener(ExchangeActivity.this);

            }

            @Override
            public void onTextChage() {
                ivOk.setAlpha(0.5f);
                ivOk.setOnClickListener(null);

            }

        });
    }

    /**
     * Submit reply handler. object must be an ExchagePassBean with non-null data, or the cast or
     * the getData() calls throw.
     */
    private class ResultData implements BasePresenter.OnUIThreadListener {
        @Override
        public void onResult(Object result, Object object) {
            ExchagePassBean exchagePassBean = (ExchagePassBean) object;
            exchagePassBean.getData().getAll();
            exchagePassBean.getData().getUserNums();
            exchagePassBean.getData().getIntegral();
            // Because the event is posted sticky, EventBus keeps it and delivers it to subscribers
            // that register later as well.
            EventBus.getDefault().postSticky(new MessageEvents("shop_gold_coin", "shop_gold_coin"));
            Intent intent = new Intent();
            intent.putExtra("code", 3);
            intent.setClass(ExchangeActivity.this, SucessActivity.class);
            startActivity(intent);
            // Closes the password dialog before finishing this activity.
            passwordDialog.dismiss();
            finish();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) looks up views in the activity's content and assigns the
        // @BindView fields through ExchangeActivity_ViewBinding. It throws if a required view is
        // missing.
        ButterKnife.bind(this);
    }
}
