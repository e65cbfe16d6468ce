/*
 * Shows the user's orders in five swipeable tabs and keeps a tab strip in step with the pager.
 * initData fills mDataList with the tab titles from string resources. It then builds a
 * MagicIndicator CommonNavigator from those titles, sets a MyFragmentPagerAdapter on the ViewPager
 * and picks the starting page from the "from" intent extra. The five fragment fields are shared
 * with the adapter, which creates each page once and reuses it. The tab strip follows the pager
 * through ViewPagerHelper.bind, MyOnPageChangeListener and the title click handlers. An EventBus
 * event tagged "shop_detail_finish" closes the screen.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.AllOrderFragment;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.PaymentAwaitingFragment;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.ToEvaluatedFragment;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.ToReceivedFragment;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.ToShippedFragment;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;
import butterknife.ButterKnife;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Order list screen with five tabs. The titles come from mDataList, the pages from
 * MyFragmentPagerAdapter, and the tab strip follows the pager.
 */
public class MyOrderActivity extends BaseActivity {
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
     * The length of mDataList is the tab count for both the navigator and the pager adapter. The
     * pager's getCount reads it without a null check, so initData must set it before the adapter
     * is attached.
     */
    private String[] mDataList;
    /**
     * These five fields cache one fragment per page. Each stays null until getItem first asks for
     * its position.
     */
    private PaymentAwaitingFragment awaitingFragment;
    private ToShippedFragment shippedFragment;
    private ToReceivedFragment receivedFragment;
    private ToEvaluatedFragment evaluatedFragment;
    private AllOrderFragment allOrderFragment;

    @Override
    public int getLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.my_order));
    }

    @Override
    public void initData() {
        // The order of these titles fixes the page indexes 0 to 4. It must match the cases in
        // getItem and the "from" mapping at the end of initData.
        mDataList = new String[]{getResources().getString(R.string.my_dfk), getResources().getString(R.string.my_dfh), getResources().getString(R.string.my_dsh), getResources().getString(R.string.my_dpj), getResources().getString(R.string.my_qbdd)};

        // The navigator adapter's getCount returns 0 while mDataList is null, so a navigator built
        // too early shows no tabs instead of failing.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title fades between colour c7 and red as its page moves in or out of
                // selection.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList[index]);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.c7));
                simplePagerTitleView.setSelectedColor(Color.RED);
                // The click handler keeps its own index. It scrolls the pager smoothly to that
                // page and also tells the indicator directly, so the highlight moves at once.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        viewPager.setCurrentItem(index, true);
                        magicIndicator.onPageSelected(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A red underline marks the selected title.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.RED);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding connects the indicator to the pager's page events, so the underline follows
        // swipes as well as clicks.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE); // 间隔样式
        // A ColorDrawable with no colour set draws nothing. Its 40-pixel intrinsic width therefore
        // only adds space between neighbouring titles.
        titleContainer.setDividerDrawable(new ColorDrawable() { // 定义间隔样式
            @Override
            public int getIntrinsicWidth() {
                return 40;
            }
        });


        //设置适配器
        FragmentManager fragmentManager = getSupportFragmentManager();

        // The adapter reads mDataList and the activity's fragment fields, so it must be created
        // after mDataList is filled.
        MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(fragmentManager);
        //设置适配器
        viewPager.setAdapter(pagerAdapter);

        //设置页面切换监听
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        //控制viewpage默认显示内容
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null){
            // Whenever the caller passes any extras, it must include an int under "from". If the
            // key is missing, unboxing null throws; a value of another type fails the cast.
            int  fromActivity = (int) extras.get("from");
            // Mapping of "from" to page: 1 opens page 0, 2 opens page 1, 3 opens page 2, 4 opens
            // page 3 and 0 (all orders) opens page 4. Any other value leaves the pager on page 0.
            if (fromActivity == 1){
                viewPager.setCurrentItem(0);
            }else if (fromActivity == 2){
                viewPager.setCurrentItem(1);
            }else if (fromActivity == 3){
                viewPager.setCurrentItem(2);
            }else if (fromActivity == 4){
                viewPager.setCurrentItem(3);
            }else if (fromActivity == 0){
                viewPager.setCurrentItem(4);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The @BindView fields stay null until ButterKnife.bind runs after super.onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initListener() {
        // Tapping the left header area closes the screen.
        relLeftFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    //滑动监听
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // The null check skips forwarding if the indicator field has been cleared.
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

    //viewpager适配器
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        /**
         * Each case creates its fragment once and then returns the cached instance. Any position
         * outside 0 to 4 returns null.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {

                case 0:
                    if (awaitingFragment == null) {
                        awaitingFragment = new PaymentAwaitingFragment();
                    }
                    fragment = awaitingFragment;
                    break;
                case 1:
                    if (shippedFragment == null) {
                        shippedFragment = new ToShippedFragment();
                    }

                    fragment = shippedFragment;
                    break;
                case 2:
                    if (receivedFragment == null) {
                        receivedFragment = new ToReceivedFragment();
                    }
                    fragment = receivedFragment;
                    break;
                case 3:
                    if (evaluatedFragment == null) {
                        evaluatedFragment = new ToEvaluatedFragment();
                    }
                    fragment = evaluatedFragment;
                    break;
                case 4:
                    if (allOrderFragment == null) {
                        allOrderFragment = new AllOrderFragment();
                    }
                    fragment = allOrderFragment;
                    break;

            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Returns 5 once initData has run, which matches the five cases in getItem.
            return mDataList.length;
        }


    }

    /**
     * Runs on the main thread. The tag goes through String.valueOf before the comparison, so a
     * null tag becomes "null", does not match, and does not throw. Only the exact tag
     * "shop_detail_finish" closes this screen.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        if (String.valueOf(messageEvent.getTag()).equals("shop_detail_finish")) {
            XLog.i("销毁Activity---：ConfirmationOrderActivity");
            finish();
        }
    }
}
