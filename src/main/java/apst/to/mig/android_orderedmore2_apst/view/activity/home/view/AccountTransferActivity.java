/*
 * Runs the transfer screen, where the user enters or scans a target address, enters an amount and
 * a note, and confirms. Confirming first checks the two required fields, then uses isSetting to
 * choose between a full-screen password dialog and a prompt that opens PassWordActivity. isSetting
 * comes from the launching intent and is updated by the "is_set_pay" event. The dialog's confirm
 * image becomes clickable only once the password view reports it is complete, and tapping it comes
 * back through onClick to requestMethrd. requestMethrd sends the captured fields to the presenter,
 * and on a result with data it posts a sticky refresh event, opens SucessActivity and closes this
 * screen.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BasePresenter;
import apst.to.mig.android_orderedmore2_apst.bean.AccountBasBean;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.utils.CustomDialog;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;
import apst.to.mig.android_orderedmore2_apst.view.activity.PassWordActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.SucessActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;
import apst.to.mig.android_orderedmore2_apst.view.view.PwEditView.CEditText;
import apst.to.mig.android_orderedmore2_apst.zxing.activity.CaptureActivity;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountTransferActivity extends BaseActivity<HomePresenter> implements View.OnClickListener {
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_transferDetails)
    TextView tvTransferDetails;
    @BindView(R.id.ed_transgerAddress)
    EditText edTransgerAddress;
    @BindView(R.id.img_zxing)
    ImageView imgZxing;
    @BindView(R.id.ed_transgerNumber)
    EditText edTransgerNumber;
    @BindView(R.id.ed_paw)
    EditText edPaw;
    @BindView(R.id.ed_note)
    EditText edNote;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Request code for the scanner activity, which onActivityResult checks; the camera permission
     * request passes its own literal 1.
     */
    private int ZXING_CODE = 1;
    /**
     * Fixed value passed as the type argument of every transfer request.
     */
    private String type = "1";
    /**
     * 1 means a transfer password exists and the password dialog may open; any other value,
     * including the default 0 when the intent lacks the extra, leads to the set-password prompt
     * instead.
     */
    private int isSetting;
    /**
     * A new dialog replaces this on every showPassworDialog call, and requestMethrd dismisses the
     * latest one.
     */
    private Dialog dialog;
    private CEditText codeEditView;
    /**
     * These four hold a snapshot of the form taken by getHelpGive and read later by requestMethrd;
     * the dialog's password overwrites sPaw once it is complete.
     */
    private String sAddress;
    private String sNumber;
    private String sPaw;
    private String sRemark;


    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_account_transfer;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.as_zhzb);
    }

    @Override
    public void initData() {

        Intent intent = getIntent();
        // A caller can prefill the address through the "text" extra, which is the same key the
        // scanner result uses.
        if (intent != null) {
            String text = intent.getStringExtra("text");
            isSetting = intent.getIntExtra("isSetting", 0);
            if (!TextUtils.isEmpty(text)) {
                edTransgerAddress.setText(text);
            }

        }
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        imgZxing.setOnClickListener(this);
        tvTransferDetails.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This one listener serves the screen's views and also the confirm image inside the
        // password dialog.
        switch (v.getId()) {
            case R.id.rel_left_finish:
                finish();
                break;
            case R.id.tv_transferDetails:
                // 转账详情
                Intent intent = new Intent(this, AccountTransferHistoryActivity.class);
                startActivity(intent);
                break;
            // Reached only from the dialog's confirm image, which is wired to this activity only
            // after the password view finishes, so dialog, codeEditView and the captured fields
            // are all set by this point.
            case R.id.iv_ok:
                // 请求转账数据接口
                requestMethrd();
                break;
            case R.id.img_zxing:
                // Without camera permission this tap only asks for it; the scanner opens on a tap
                // made after permission is granted.
                if (ContextCompat.checkSelfPermission(
                        this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 1);
                } else {
                    Intent i = new Intent(this, CaptureActivity.class);
                    startActivityForResult(i, ZXING_CODE);
                }

                break;
            case R.id.tv_ok:
                // 转账确定按钮
                getHelpGive();
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result code leaves the address as it was.
        if (requestCode == ZXING_CODE && resultCode == CaptureActivity.RESULT_SCANNED) {
            if (data != null) {
                String text = data.getStringExtra("text");
                edTransgerAddress.setText(text);
            }
        }

    }

    /**
     * 消息订阅
     *
     * @param messageEvent
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        // Only the "is_set_pay" message is handled; its tag must be a numeric string, e.g. "1"
        // sets isSetting to 1 so the next confirm opens the password dialog, while a non-numeric
        // tag throws NumberFormatException.
        String message = (String) messageEvent.getMessage();
        if (message.equals("is_set_pay")) {
            String tag = (String) messageEvent.getTag();
            isSetting = Integer.parseInt(tag);
            XLog.i("密码设置是否成功" + isSetting);
        }

    }

    private void getHelpGive() {

        // Values are trimmed, so a field holding only spaces counts as empty below.
        sAddress = edTransgerAddress.getText().toString().trim();
        sNumber = edTransgerNumber.getText().toString().trim();
        sPaw = edPaw.getText().toString().trim();
        sRemark = edNote.getText().toString().trim();

        // The checks run in order and stop at the first failure: with both fields empty only the
        // address toast shows, and the amount is checked only for being non-empty.
        if (TextUtils.isEmpty(sAddress)) {
            ToastUtils.show(this, R.string.as_qsrzgdz);
        } else if (TextUtils.isEmpty(sNumber)) {
            ToastUtils.show(this, R.string.as_qsrzbsl);
        } else {
            // 查询是否设置转帮密码
            if (isSetting == 1) {
                showPassworDialog();
            } else {
                showSettingPassWord("您尚未设置转币密码，请您前往前置", getResources().getString(R.string.point));
            }

        }
    }

    /**
     * 显示设置密码
     */
    private void showSettingPassWord(String message, String title) {
        // "Yes" opens PassWordActivity with isSetting 2; this screen learns of a new password only
        // through the "is_set_pay" event.
        final CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener("前往设置", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                Intent intent = new Intent();
                intent.putExtra("isSetting", 2);
                intent.setClass(AccountTransferActivity.this, PassWordActivity.class);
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

    private void showPassworDialog() {
        // 创建Dialog并设置样式主题
        dialog = new Dialog(this,
                R.style.Dialog_FullScreen);
        // 设置点击屏幕Dialog不消失
        dialog.setContentView(R.layout.passwor_layout);
        // A touch outside does nothing, but the back key still cancels because the dialog stays
        // cancelable, and that path leaves codeEditView's text as it is.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        // The window is stretched to full width while its height follows the content.
        WindowManager.LayoutParams layoutParams = dialog.getWindow()
                .getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.alpha = 1.0f; // 设置本身透明度
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

        // These views belong to passwor_layout, not to the activity's layout, so they are looked
        // up in the dialog's window.
        RelativeLayout rlDismiss = (RelativeLayout)
                dialog.getWindow().findViewById(R.id.rl_finish);
        codeEditView = (CEditText)
                dialog.getWindow().findViewById(R.id.codeEditView);
        ImageView ivOk = (ImageView) dialog.getWindow().findViewById(R.id.iv_ok);
        // The confirm image starts half-transparent with no listener, so no request can start
        // until the password is complete.
        ivOk.setAlpha((float) 0.5);
        ivOk.setOnClickListener(null);

        rlDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeEditView.setText("");
                dialog.dismiss();
            }
        });

        // 密码编辑框事件监听
        inputEditView(codeEditView, ivOk);

    }

    /**
     * Switches ivOk between enabled (full alpha, this activity as listener) and disabled (half
     * alpha, no listener) as the password view reports completion or a later edit.
     */
    private void inputEditView(CEditText codeEditView, final ImageView ivOk) {
        // 监听输入完成未完成事件
        codeEditView.setOnFinishListener(new CEditText.OnFinishListener() {
            @Override
            public void onFinish(String str) {

                // 保存密码 进行验证
                sPaw = str;

                ivOk.setAlpha((float) 1);
                ivOk.setOnClickListener(AccountTransferActivity.this);

            }

            @Override
            public void onTextChage() {
                ivOk.setAlpha((float) 0.5);
                ivOk.setOnClickListener(null);
            }
        });
    }

    /**
     * Sends the snapshot fields, the fixed type and an empty string to the presenter; the callback
     * casts object to AccountBasBean and treats non-null data as success.
     */
    private void requestMethrd() {
        getPresenter().getHelpGive(sAddress, sNumber, sPaw,
                sRemark, type, "", new BasePresenter.OnUIThreadListener() {
                    @Override
                    public void onResult(Object result, Object object) {

                        AccountBasBean accountInfoBean = (AccountBasBean) object;
                        AccountBasBean.DataBean data = accountInfoBean.getData();
                        if (data != null) {
                            data.getAll();
                        }
                        // A sticky post is kept by EventBus, so subscribers that register after
                        // this post still receive it.
                        if (data != null) {
                            // 通知刷新用户信息
                            EventBus.getDefault().postSticky(new MessageEvents("request_userInfo",
                                    "shop_gold_coin"));
                        }
                        // The form and dialog are reset whether or not data came back, so a result
                        // without data leaves the user on an emptied form.
                        edTransgerAddress.setText("");
                        edTransgerNumber.setText("");
                        edPaw.setText("");
                        edNote.setText("");
                        codeEditView.setText("");
                        dialog.dismiss();
                        // On success, SucessActivity opens with code 1 and this screen finishes,
                        // so going back does not return to the cleared form.
                        if (data != null) {
                            // 成功
                            Intent intent = new Intent();
                            intent.putExtra("code", 1);
                            intent.setClass(AccountTransferActivity.this, SucessActivity.class);
                            startActivity(intent);
                            finish();
                        }


                    }
                });
    }

}
