/*
 * Shows red-packet activity in two tabs, received and sent, as two fragments in a ViewPager.
 * Tapping either tab label moves the pager to that page through switchTabs. The page-change
 * listener then recolors the labels and records the selected page. The back area finishes the
 * activity, and bindPresenter supplies a HomePresenter to the base class.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.MyFragmentPagerAdapter;
import apst.to.mig.android_orderedmore2_apst.utils.Utils;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;
import apst.to.mig.android_orderedmore2_apst.view.fragment.EmitTreasureFragment;
import apst.to.mig.android_orderedmore2_apst.view.fragment.ReceiveTreasureFragment;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class RedPacketDynamicActivity extends BaseActivity<HomePresenter> implements View.OnClickListener {


    @BindView(R.id.get_red_pcg)
    TextView getRedPcg;
    @BindView(R.id.send_red_pcg)
    TextView sendRedPcg;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rel_left_finish)
    RelativeLayout rel_left_finish;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    /**
     * These indexes follow the order of the fragments added in initData: received is 0 and sent is
     * 1.
     */
    public static final int TAB_RECEIVED = 0;
    public static final int TAB_SENT = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_red_packet_dynamic;
    }

    @Override
    public void initView() {
        tv_title.setText(R.string.me_hbdt);
    }

    @Override
    public void initData() {
        // The order of the add calls sets the page indexes, so it must stay in step with
        // TAB_RECEIVED and TAB_SENT.
        List<Fragment> fragmentList = new ArrayList<>();
        ReceiveTreasureFragment ReceiveFragment = new ReceiveTreasureFragment();
        EmitTreasureFragment EmitFragment = new EmitTreasureFragment();
        fragmentList.add(ReceiveFragment);
        fragmentList.add(EmitFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(fragmentManager, fragmentList);
        // The listener is attached before the adapter and the initial setCurrentItem, so later
        // page changes are reported through it.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(TAB_RECEIVED);

    }

    @Override
    public void initListener() {
        rel_left_finish.setOnClickListener(this);
        getRedPcg.setOnClickListener(this);
        sendRedPcg.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Click ids not listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.get_red_pcg:
                switchTabs(TAB_RECEIVED);
                break;
            case R.id.rel_left_finish:
                finish();
                break;
            case R.id.send_red_pcg:
                switchTabs(TAB_SENT);
                break;
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    private void switchTabs(int tab) {
        viewPager.setCurrentItem(tab);
    }


    /**
     * Page 0 makes the received label white and the sent label color_text_3; any other position
     * gives the opposite colors.
     */
    private void updateTabs(int position) {
        if (position == 0) {
            // 1初始化 接收红包动态
            getRedPcg.setTextColor(Utils.getColor(R.color.white));
            sendRedPcg.setTextColor(Utils.getColor(R.color.color_text_3));
        } else {
            // 2初始化 发送红包动态
            getRedPcg.setTextColor(Utils.getColor(R.color.color_text_3));
            sendRedPcg.setTextColor(Utils.getColor(R.color.white));
        }
    }

    /**
     * Written by the page-change listener with the last selected page index.
     */
    private int position;

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float potionOffset, int
                positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            updateTabs(position);
            RedPacketDynamicActivity.this.position=position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }


}
