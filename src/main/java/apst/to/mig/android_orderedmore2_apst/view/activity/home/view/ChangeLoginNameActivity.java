/*
 * Lets the user change their nickname. initData shows the current name passed in the intent and
 * loads the rest of the profile from the local Realm record with id "1". On confirm, a non-empty
 * trimmed name is sent through the presenter. When the presenter's listener fires, the local
 * record is rewritten with the new name and the kept profile fields, a "user_information" event is
 * posted and the screen closes.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BasePresenter;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.realm.RealmData;
import apst.to.mig.android_orderedmore2_apst.realm.RealmHelper;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

public class ChangeLoginNameActivity extends BaseActivity<HomePresenter> implements View.OnClickListener {
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_wallet_Name)
    TextView tvWalletName;
    @BindView(R.id.ed_walletName)
    EditText edWalletName;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * First argument of the presenter's getChangLoginName; the password screen passes "3" to the
     * same call.
     */
    private String type = "1";
    private String newNickName;
    private RealmHelper realmHelper;
    private String realmId;
    private String headimgurl;
    private String nickName;
    private int genderId;
    private int uid;
    private String mobile;

    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_change_login_name;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.chage_nickname);
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        nickName = intent.getStringExtra("nickName");
        tvWalletName.setText(!TextUtils.isEmpty(nickName) ? nickName :"");

        realmHelper = RealmHelper.getRealmHelper(this);
        RealmData realmData = realmHelper.queryRealmDataById("1");
        // Without a stored record these fields keep null or 0, and the update in the callback
        // writes those values back.
        if (realmData != null) {
            headimgurl = realmData.getHeadimgurl();
            genderId = realmData.getGender();
            realmId = realmData.getId();
            uid = realmData.getUid();
            mobile = realmData.getMobile();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_left_finish:
                finish();
                break;
            case R.id.tv_ok:
                getChangLoginName();
                break;
        }
    }
    private void getChangLoginName() {
        // Trimming means a name made only of spaces counts as empty and is rejected with a toast.
        newNickName = edWalletName.getText().toString().trim();

        if(TextUtils.isEmpty(newNickName)) {
            ToastUtils.show(this,R.string.me_fill_walletname);
        }else {
            // Only the nickname slot is filled; the other six string slots are passed empty.
            getPresenter().getChangLoginName(type,newNickName,"","","","","","", new BasePresenter.OnUIThreadListener() {
                @Override
                public void onResult(Object result, Object object) {
                    // The other profile fields come from initData, so the update keeps them and
                    // replaces only the name.
                    realmHelper.updateRealmDataTask(realmId, headimgurl, newNickName, genderId,uid,mobile);
                    EventBus.getDefault().post(new MessageEvents("user_information","user_information"));
                    finish();
                }
            });
        }
    }
}
