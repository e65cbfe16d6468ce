/*
 * Shows the user's invitation picture and link from the intent extras and lets the user send the
 * link through the system share sheet. initData reads both extras once, loads the picture with
 * GlideUtils and prints the link. onClick later reuses the stored link, so initData must run
 * before any share tap.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.utils.GlideUtils;

import butterknife.BindView;

/**
 * My invitation: the invitation QR picture ("mPcodeImg") and the link it stands for ("mPcodeUrl"),
 * both as the user info gives them. Inviting shares the link.
 */
public class TaskActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    @BindView(R.id.finish)
    RelativeLayout finish;
    @BindView(R.id.rl_qr)
    RelativeLayout rlqr;
    @BindView(R.id.iv_invitation)
    TextView ivInvitation;
    @BindView(R.id.tv_code)
    TextView tvCode;

    /**
     * The link kept from the intent, read again on each share tap.
     */
    private String mPcodeUrl;

    @Override
    public int getLayout() {
        return R.layout.activity_task;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        finish.setOnClickListener(this);
        ivInvitation.setOnClickListener(this);
    }

    @Override
    public void initData() {
        String mPcodeImg = getIntent().getStringExtra("mPcodeImg");
        mPcodeUrl = getIntent().getStringExtra("mPcodeUrl");
        // Empty or missing extras skip the load or the text, leaving those views as the layout
        // defines them.
        if (!TextUtils.isEmpty(mPcodeImg)) {
            GlideUtils.intoDefault(this, mPcodeImg, ivQr);
        }
        if (!TextUtils.isEmpty(mPcodeUrl)) {
            tvCode.setText(mPcodeUrl);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish:
                finish();
                break;
            case R.id.iv_invitation:
                // Without a link no share intent is built, so the tap does nothing; with one, a
                // plain-text ACTION_SEND goes through a chooser titled with the invite button's
                // own text.
                if (!TextUtils.isEmpty(mPcodeUrl)) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, mPcodeUrl);
                    startActivity(Intent.createChooser(share, ivInvitation.getText()));
                }
                break;
        }
    }
}
