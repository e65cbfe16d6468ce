/*
 * Shows a two-tab comment screen: a MagicIndicator tab strip above a ViewPager whose pages are an
 * AllCommentFragment and an ImageCommentFragment. initView builds the tab strip from mDataList.
 * initData attaches the pager adapter and picks the opening page from the integer "from" extra of
 * the launching Intent. The strip and the pager stay in step both ways: tapping a title moves the
 * pager, and page changes reach the indicator through ViewPagerHelper.bind and through
 * MyOnPageChangeListener. Both the tab count and the page count come from mDataList, so its length
 * must match the two cases handled in getItem.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.AllCommentFragment;
import apst.to.mig.android_orderedmore2_apst.shopping.fragment.ImageCommentFragment;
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

/**
 * 评价
 */
public class FullEvaluationActivity extends BaseActivity {

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.head_vip)
    ImageView headVip;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Tab titles. The array length sets both the navigator's title count and the pager's page
     * count, and indexes 0 and 1 map to the two fragment cases in getItem.
     */
    private String[] mDataList = new String[]{"全部", "有图"};
    /**
     * Set by getItem on first request and reused afterwards, so each page position keeps one
     * fragment instance per activity object.
     */
    private AllCommentFragment allCommentFragment;
    private ImageCommentFragment imageCommentFragment;

    @Override
    public int getLayout() {
        return R.layout.activity_full_evaluation;
    }

    @Override
    public void initView() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check would yield zero titles instead of a crash; in the shown code the
                // array is set at construction and never reassigned.
                return mDataList == null ? 0 : mDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colors as
                // the pager scrolls, rather than switching at once.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList[index]);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.c7));
                simplePagerTitleView.setSelectedColor(Color.RED);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so the click listener can capture it. The indicator is
                        // also told directly, so its highlight moves on the tap itself.
                        viewPager.setCurrentItem(index);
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
        // Binding makes the pager's own page callbacks drive the indicator, in addition to the
        // MyOnPageChangeListener that initData adds.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE puts dividers only between titles, so with two titles there is
        // exactly one gap and none at the outer edges.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set draws transparent. Overriding getIntrinsicWidth makes
        // the LinearLayout reserve 190 px of blank space between the titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return 190;
            }
        });
    }

    @Override
    public void initData() {
        // The adapter is given the support fragment manager, which holds the fragments it hands
        // out.
        FragmentManager fragmentManager = getSupportFragmentManager();
        MyFragmentPagerAdapter myFragmentPagerAdapter = new MyFragmentPagerAdapter(fragmentManager);
        viewPager.setAdapter(myFragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

        /*根据传递过来的信息跳转到不同页面-全部和有图*/
        Intent intent = getIntent();
        // Reads the "from" extra and unboxes it to an int. The values 0 and 1 select a page; any
        // other value leaves the pager on its default first page.
        int from = (int) intent.getExtras().get("from");
        if (from == 0){
            viewPager.setCurrentItem(0);
        }else if (from ==1){
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * ViewPager页面滑动监听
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

    /**
     * 容器适配器
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        public MyFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Creates each fragment lazily on first request and caches it in the activity's fields, so
         * a repeated call for the same position returns the same instance. Positions other than 0
         * and 1 return null.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    if (allCommentFragment == null) {
                        allCommentFragment = new AllCommentFragment();
                        XLog.i("fragment创建：1");
                    }
                    fragment = allCommentFragment;
                    break;
                case 1:
                    if (imageCommentFragment == null) {
                        imageCommentFragment = new ImageCommentFragment();
                        XLog.i("fragment创建：2");
                    }
                    fragment = imageCommentFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows mDataList, so tabs and pages stay equal in number.
            return mDataList.length;
        }
    }
}
