/*
 * Shows a three-tab after-sales screen, pairing a MagicIndicator title strip with a ViewPager of
 * three fragments. initData builds the strip from mDataList, links it to the pager and installs
 * the pager adapter and a page-change listener. Tapping a title moves the pager, and swiping the
 * pager is forwarded back to the indicator. Both the strip and the adapter take their count from
 * mDataList, so titles and pages stay paired by index.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.AfterSafeApplicationFragment;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.ApplicationRecordFragment;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.InProcessingFragment;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class AfterSaleReturnsActivity extends BaseActivity {
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Tab titles; their order fixes the page order, so index 0 maps to the application fragment, 1
     * to in-processing and 2 to the record list.
     */
    private String[] mDataList = {"售后申请", "处理中", "申请记录"};
    /**
     * Fragments are created on first request by the pager adapter and reused afterwards through
     * these fields.
     */
    private AfterSafeApplicationFragment applicationFragment;
    private InProcessingFragment processingFragment;
    private ApplicationRecordFragment recordFragment;

    @Override
    public int getLayout() {
        return R.layout.activity_after_sale_returns;
    }



    @Override
    public void initView() {
        tvTitle.setText("退货/售后");
    }

    @Override
    public void initData() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The strip gets one title per entry, 3 here, and 0 if the array is null.
                return mDataList == null ? 0 : mDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList[index]);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.c7));
                simplePagerTitleView.setSelectedColor(Color.RED);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap scrolls the pager to the same index and moves the indicator at
                        // once, without waiting for the page-change callback.
                        viewPager.setCurrentItem(index,true);
                        magicIndicator.onPageSelected(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.RED);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The default ColorDrawable colour is transparent, so this divider only adds 99 pixels of
        // empty space between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return 99;
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(fragmentManager);
viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
    }

    /**
     * FragmentPagerAdapter calls getItem only for a page whose fragment is not already held by the
     * FragmentManager. The cached fields also keep repeat calls from creating duplicates.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            // Positions 0 to 2 match mDataList; any other position returns null.
            switch (position) {
                case 0:
                    if (applicationFragment == null) {
                        applicationFragment = new AfterSafeApplicationFragment();
                        XLog.i("fragment创建：" + "1");
                    }
                    fragment = applicationFragment;
                    break;
                case 1:
                    if (processingFragment == null) {
                        processingFragment = new InProcessingFragment();
                        XLog.i("fragment创建：" + "2");
                    }
                    fragment = processingFragment;
                    break;
                case 2:
                    if (recordFragment == null) {
                        recordFragment = new ApplicationRecordFragment();
                        XLog.i("fragment创建：" + "3");
                    }
                    fragment = recordFragment;
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Uses the same title array as the strip, so the pager has exactly as many pages as
            // there are tabs.
            return mDataList.length;
        }
    }

    /**
     * Passes page selection and scroll state to the indicator. The null checks cover callbacks
     * that arrive after the bound views are cleared.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float potionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (magicIndicator != null) {
                magicIndicator.onPageSelected(position);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (magicIndicator != null) {
                magicIndicator.onPageScrollStateChanged(state);
            }

        }
    }


    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
