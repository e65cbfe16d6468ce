/*
 * Edits the nickname: initData pre-fills the field, and tv_ok posts the trimmed text to
 * edit-user-info with type "nickname". On code 0 it updates the local record with id "1" if one
 * exists, posts a user_information MessageEvents and finishes with the name as its result. Every
 * other outcome keeps the screen open.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.ChagePhotoBean;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.realm.RealmHelper;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;

import com.ba.se.mvp.base.gson.GsonUtils;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改昵称：由个人设置打开（extra "nickname"），修改成功后以结果码 1 和 extra "name" 返回新昵称。
 */
public class ChageNickNameActivity extends BaseActivity implements View.OnClickListener {

    /** The request and result code PersonalInformationActivity waits for. */
    private static final int RESULT_NAME = 1;

    private RelativeLayout relLeftFinish;
    private TextView tvTitle;
    private EditText edNickname;
    private TextView tvOk;

    @Override
    public int getLayout() {
        return R.layout.activity_chage_nick_name;
    }

    @Override
    public void initView() {
        relLeftFinish = (RelativeLayout) findViewById(R.id.rel_left_finish);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        edNickname = (EditText) findViewById(R.id.ed_nickname);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tvTitle.setText(R.string.chage_nickname);
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
        tvOk.setOnClickListener(this);
    }

    @Override
    public void initData() {
        String nickname = getIntent().getStringExtra("nickname");
        // A missing or empty extra leaves the field blank for typing.
        if (!TextUtils.isEmpty(nickname)) {
            edNickname.setText(nickname);
            // Places the cursor after the last character, so editing continues from the end of the
            // old name.
            edNickname.setSelection(nickname.length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_left_finish:
                finish();
                break;
            case R.id.tv_ok:
                chageNickName();
                break;
            default:
                break;
        }
    }

    /**
     * Runs on each tv_ok tap; nothing blocks a second tap while a request is still in flight.
     */
    private void chageNickName() {
        // Trimmed before the empty check, so a name of only spaces is refused with
        // R.string.mine_input_nickname; final because the success callback reuses it.
        final String name = edNickname.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(this, R.string.mine_input_nickname);
            return;
        }
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("type", "nickname");
        requestParam.putStr("nickname", name);
        OkHttpHelper.getInstance().post_(this, "/api/m1/user/edit-user-info", requestParam.getMap(), new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtils.show(ChageNickNameActivity.this, e.getMessage());
            }

            @Override
            public void onSuccess(Response response, String data) {
                ChagePhotoBean bean = GsonUtils.gsonFrom(data, ChagePhotoBean.class);
                // An unparsable reply ends with no message, no result and the screen still open.
                if (bean == null) {
                    return;
                }
                // Shown for every parsed reply, success or not.
                ToastUtils.show(ChageNickNameActivity.this, bean.getMsg());
                if (bean.getCode() == 0) {
                    RealmHelper realmHelper = RealmHelper.getRealmHelper(ChageNickNameActivity.this);
                    // Only an existing record is updated; when no record with id "1" is stored,
                    // nothing is written locally.
                    if (realmHelper.queryRealmDataById("1") != null) {
                        realmHelper.updateRealmData("1", name);
                    }
                    EventBus.getDefault().post(new MessageEvents("user_information", "user_information"));
                    // Set before finish so the caller receives RESULT_NAME with the new name;
                    // leaving by the back row instead sets no result.
                    setResult(RESULT_NAME, new Intent().putExtra("name", name));
                    finish();
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                ToastUtils.show(ChageNickNameActivity.this, errorMsg);
            }
        });
    }
}
