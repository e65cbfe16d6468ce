/*
 * Sets up the membership purchase page from its launch Intent. initData fills the header and picks
 * the level and balance values, falling back to ShardPUtils storage when the extras are missing,
 * then hands them in one Bundle to both pager fragments. The tab labels and the pager stay in step
 * along one path: a label click calls switchTabs, which moves the pager, and the pager's
 * onPageSelected callback recolors the labels through updateTabs and records the index.
 * showRuleDialog opens a dialog holding a WebView, and getTitleRule fills it with HTML from the
 * rule endpoint, so the WebView field must be set before that request returns.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.RuleBean;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.MyFragmentPagerAdapter;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.ShardPUtils;
import apst.to.mig.android_orderedmore2_apst.utils.Utils;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.RechargeHistoryActivity;
import apst.to.mig.android_orderedmore2_apst.view.fragment.MemberRechargeFragment;
import apst.to.mig.android_orderedmore2_apst.view.fragment.TitleRechargeFragment;

import butterknife.BindView;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.google.gson.Gson;
import com.qq.e.comm.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Membership purchase screen: a pager with a TitleRechargeFragment and a MemberRechargeFragment
 * page, their two tab labels above it, and a "记录" button that opens RechargeHistoryActivity.
 */
public class DiamondMallActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rel_left_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.zuanshi)
    TextView zuanshi;
    @BindView(R.id.title_recharge)
    TextView titleRecharge;
    @BindView(R.id.member_trasure)
    TextView memberTrasure;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Page indexes in the pager; they follow the order in which initData adds the fragments, so
     * reordering that list changes which page each constant opens.
     */
    public static final int TAB_TITLE_RECHARGE = 0;   //充值
    public static final int TAB_MEMBER_TREASURE = 1;

    /**
     * Read from the launch Intent in initData and handed to the fragments; mLevel falls back to
     * the stored "mLevel" value when the extra is 0 or absent.
     */
    private int titleLevel;
    private int mLevel;

    private Dialog ruleDailog;
    /**
     * Index of the page last reported by onPageSelected; it keeps its default 0 until that
     * callback fires.
     */
    private int position;

    @Override
    public int getLayout() {
        return R.layout.activity_diamond_mall;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        tvTitle.setText("购买会员");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("记录");
        Intent intent = getIntent();
        // num chooses the opening page: 1 opens the members page, and any other value, including
        // the default 0 for a missing extra, opens the titles page.
        int num = intent.getIntExtra("num", 0);
        titleLevel = intent.getIntExtra("titleLevel", 0);
        String z_num = intent.getStringExtra("z_num");
        mLevel = intent.getIntExtra("mLevel", 0);
        // An Intent value of 0 and a missing extra look the same here, so both read the stored
        // level; for example, an extra of 0 with a stored level of 3 gives mLevel 3.
        if (mLevel == 0) {
            mLevel = ShardPUtils.getInt(this, "mLevel", 0);         //获取当前等级
        }
        // When the Intent gives no balance string, the stored "adMoney" value is used; for
        // example, a stored "120" is shown in zuanshi and passed on as z_num.
        if (StringUtil.isEmpty(z_num)) {
            z_num = ShardPUtils.getString(this, "adMoney", "");
        }
        // Null becomes an empty string so the fragments receive a non-null z_num, while zuanshi
        // keeps its layout text in that case.
        if (z_num != null) {
            zuanshi.setText(z_num);
        } else {
            z_num = "";
        }


        List<Fragment> fragmentList = new ArrayList<>();
        MemberRechargeFragment memberRechargeFragment = new MemberRechargeFragment();
        // The same Bundle instance is given to both fragments, so both see identical titleLevel,
        // z_num and mLevel values.
        Bundle leveBundle = new Bundle();
        leveBundle.putInt("titleLevel", titleLevel);
        leveBundle.putString("z_num", z_num);
        leveBundle.putInt("mLevel", mLevel);                    //当前等级
        memberRechargeFragment.setArguments(leveBundle);
        // The titles page under the title_recharge tab (0), the members page under member_trasure (1).
        TitleRechargeFragment titleRechargeFragment = new TitleRechargeFragment();
        titleRechargeFragment.setArguments(leveBundle);
        fragmentList.add(titleRechargeFragment);
        fragmentList.add(memberRechargeFragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(fragmentManager, fragmentList);
        // Registered before the current item is set, so page selections made below can reach
        // onPageSelected and recolor the labels.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        viewPager.setAdapter(adapter);
        if (num == 1) {
            viewPager.setCurrentItem(TAB_MEMBER_TREASURE);
            switchTabs(TAB_MEMBER_TREASURE);
        } else {
            viewPager.setCurrentItem(TAB_TITLE_RECHARGE);
        }
    }

    @Override
    public void onClick(View v) {
        // Views with any other id fall through the switch and nothing happens.
        switch (v.getId()) {
            case R.id.rel_left_finish:
                finish();
                break;
            case R.id.title_recharge:
                switchTabs(TAB_TITLE_RECHARGE);
                break;
            case R.id.member_trasure:
                switchTabs(TAB_MEMBER_TREASURE);
                break;
            case R.id.tv_right:
                Intent intent = new Intent(this, RechargeHistoryActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void initListener() {
        // The activity itself handles every click here; onClick tells the views apart by id.
        rlFinish.setOnClickListener(this);
        titleRecharge.setOnClickListener(this);     //充值
        memberTrasure.setOnClickListener(this);
        tvRight.setOnClickListener(this);   //记录
    }

    /**
     * Only moves the pager; the label colors change afterwards, when the pager reports the
     * selection through onPageSelected.
     */
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    private void switchTabs(int tab) {
        //更新tabs信息
        viewPager.setCurrentItem(tab);
    }


    /**
     * The selected label turns new_blue and the other turns color_text_6; any position other than
     * TAB_TITLE_RECHARGE counts as the members tab.
     */
    private void updateTabs(int position) {

        if (position == TAB_TITLE_RECHARGE) {
            titleRecharge.setTextColor(Utils.getColor(R.color.new_blue));
            memberTrasure.setTextColor(Utils.getColor(R.color.color_text_6));

        } else {
            titleRecharge.setTextColor(Utils.getColor(R.color.color_text_6));
            memberTrasure.setTextColor(Utils.getColor(R.color.new_blue));
        }
    }


    /**
     * Keeps the labels and the stored position in step with the pager; only page selection is
     * acted on, and the scroll callbacks do nothing.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrolled(int position, float potionOffset, int
                potionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            updateTabs(position);
            // The qualified name is needed because the parameter shadows the activity's position
            // field.
            DiamondMallActivity.this.position = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }


    /**
     * Assigned in showRuleDialog and read in getTitleRule's response callback, which loads the
     * rule HTML into it.
     */
    private WebView webView;
    private WebSettings settings;

    /**
     * Builds and shows the rule dialog, then finds the WebView in the shown dialog's window before
     * requesting its content; the dialog closes from its finish view or the back key, but not from
     * an outside touch.
     */
    private void showRuleDialog() {
        ruleDailog = new Dialog(DiamondMallActivity.this, R.style.Dialog_FullScreen);
        ruleDailog.setContentView(R.layout.red_rain_dialog);
        ruleDailog.setCanceledOnTouchOutside(false);
        ruleDailog.setCancelable(true);

        // Widens the dialog window to the full screen width and lets its height follow the
        // content.
        WindowManager.LayoutParams lp = ruleDailog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 1.0f;    // 设置透明度
        ruleDailog.getWindow().setAttributes(lp);
        ruleDailog.show();

        // webView is assigned before getTitleRule is called, so the response callback has a view
        // to load into.
        webView = (WebView) ruleDailog.getWindow().findViewById(R.id.texts);
        webView.setBackgroundColor(0);
        settings = webView.getSettings();
        settings.setSupportZoom(true);          //支持缩放
        settings.setTextSize(WebSettings.TextSize.SMALLEST);//设置文字大小
        getTitleRule();

        View finish = ruleDailog.getWindow().findViewById(R.id.finish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ruleDailog.dismiss();
            }
        });
    }


    /**
     * 获取充值界面的规则,并弹出显示
     */

    private void getTitleRule() {
        // Posts type=diamond_mall to the rule endpoint; only a response with code 0 reaches the
        // WebView, while onError only logs and onFailure does nothing, so the WebView stays empty
        // in those cases.
        String url = "/api/m1/message/get-rule";
        RequestParam param = new RequestParam();
        param.putStr("type", "diamond_mall");
        HashMap<String, Object> params = param.getMap();

        OkHttpHelper.getInstance().post_(this, url, params, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                Gson gson = new Gson();

                RuleBean ruleBean = GsonUtils.gsonFrom(data, RuleBean.class);
                if (ruleBean.getCode() == 0) {
                    RuleBean.DataBean dataXX = ruleBean.getData();
                    String string = dataXX.getTitle();
                    String content = dataXX.getContent();
                    // Loads the content field as UTF-8 HTML with a null base URL.
                    webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

                }
            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onError(Response response, String errorMsg) {
                LogUtils.e(errorMsg);
            }
        });
    }
}
