/*
 * Security-settings menu that opens three sub-screens: changing the login name, forwarding the
 * nickName extra it was started with, changing the password, and changing the language. initData
 * also rewrites the stored language choice: if LocalManageUtil reports "0", "1" or "自动", it saves
 * 2 in its place. A single Intent field is rebuilt on each menu tap before being started.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.languages.LocalManageUtil;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;

import butterknife.BindView;

public class SafeSettingActivity extends BaseActivity<HomePresenter> implements View.OnClickListener {
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_change_name)
    RelativeLayout rlChangeName;
    @BindView(R.id.rl_change_paw)
    RelativeLayout rlChangePaw;
    @BindView(R.id.rl_change_language)
    RelativeLayout rlChangeLanguage;
    private Intent intent;
    /**
     * Copied from the launching Intent and passed on as-is to the name-change screen; it stays
     * null if the extra was absent.
     */
    private String nickName;

    @Override
    public int getLayout() {
        return R.layout.activity_safe_setting;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.me_safe_setting);
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
        rlChangeName.setOnClickListener(this);
        rlChangePaw.setOnClickListener(this);
        rlChangeLanguage.setOnClickListener(this);
    }

    @Override
    public void initData() {
        nickName = getIntent().getStringExtra("nickName");
        String selectLanguage = LocalManageUtil.getSelectLanguage(this);
        // Only these three stored values are overwritten with 2, and this happens as soon as the
        // screen opens, before any tap; any other stored value is left unchanged.
        if (selectLanguage.equals("0") || selectLanguage.equals("1") || selectLanguage.equals("自动")) {
            LocalManageUtil.saveSelectLanguage(this, 2);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_left_finish:
                finish();
                break;
            case R.id.rl_change_name:
                // Forwards the nickname received by this screen under the same "nickName" key.
                intent = new Intent(this, ChangeLoginNameActivity.class);
                intent.putExtra("nickName", nickName);
                startActivity(intent);
                break;
            case R.id.rl_change_paw:
                intent = new Intent(this, ChangePasswordsActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_change_language:
                intent = new Intent(this, ChangeLanguageActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
