/*
 * Lets the user switch the app between Chinese (Taiwan, Locale.TAIWAN) and English. initData reads
 * the current locale from LocalManageUtil and shows the check image on the matching row. A tap on
 * the other row moves the mark and passes a numeric choice to toSetLanguage, which closes the open
 * screens, saves the choice and restarts MainActivity. Tapping the row of the language already in
 * use does nothing.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.languages.LocalManageUtil;
import apst.to.mig.android_orderedmore2_apst.view.activity.MainActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;

import butterknife.BindView;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ChangeLanguageActivity extends BaseActivity<HomePresenter> implements View.OnClickListener {
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_China)
    RelativeLayout rlChina;
    @BindView(R.id.rl_English)
    RelativeLayout rlEnglish;
    @BindView(R.id.img_English)
    ImageView img_English;
    @BindView(R.id.img_China)
    ImageView img_China;

    private String zh = "zh-rTW";
    private String en = "en";
    /**
     * The locale in use when the screen opened; both onClick branches compare against it, so
     * initData must load it before any click is handled.
     */
    private Locale setLanguageLocale;
    private String selectedLanguage;

    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_change_language;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.me_more_language);
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
        rlChina.setOnClickListener(this);
        rlEnglish.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setLanguageLocale = LocalManageUtil.getSetLanguageLocale(this);
        SharedPreferences preferences =getSharedPreferences("language",Context.MODE_PRIVATE);
        selectedLanguage  = preferences.getString("language", "");

        // Locale.equals compares language, country and variant, so only zh_TW matches here. Any
        // locale other than this or English falls through both branches and leaves the images as
        // the layout defines them.
        if(setLanguageLocale.equals(Locale.TAIWAN)) {
            img_China.setVisibility(View.VISIBLE);
            img_China.setImageResource(R.drawable.lanuage);
            img_English.setVisibility(View.INVISIBLE);
        }else if(setLanguageLocale.equals(Locale.ENGLISH)) {
            img_English.setVisibility(View.VISIBLE);
            img_English.setImageResource(R.drawable.lanuage);
            img_China.setVisibility( View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_left_finish:
                finish();
                break;
            case R.id.rl_China:
                // Skips the restart when Chinese is already active, so a repeat tap does not close
                // and relaunch the app.
                if(!setLanguageLocale.equals(Locale.TAIWAN)) {
                    img_China.setVisibility(View.VISIBLE);
                    img_China.setImageResource(R.drawable.lanuage);
                    img_English.setVisibility( View.INVISIBLE);
                    // 2 is the value saved for the Chinese row and 3 for the English row;
                    // LocalManageUtil.saveSelectLanguage interprets them.
                    toSetLanguage(2);
                }
                break;
            case R.id.rl_English:
                // Same rule as the Chinese row: no restart when English is already the locale in
                // use.
                if(!setLanguageLocale.equals(Locale.ENGLISH)) {
                    img_English.setVisibility(View.VISIBLE);
                    img_English.setImageResource(R.drawable.lanuage);
                    img_China.setVisibility(View.INVISIBLE);
                    toSetLanguage(3);
                }
                break;
        }
    }
    /**
     * The event closes the open screens only (a sticky one would close the restarted main screen
     * too). The choice is saved before MainActivity.reStart runs, so it is stored before the
     * restart begins.
     */
    private void toSetLanguage(int type) {
        EventBus.getDefault().post(new MessageEvents("baseActivity","finish_all"));
        finish();
        LocalManageUtil.saveSelectLanguage(this,type);
        MainActivity.reStart(this);
    }
}
