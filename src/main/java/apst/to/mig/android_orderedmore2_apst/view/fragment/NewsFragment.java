/*
 * Hosts two swipeable child pages, video first and news second, under a pair of text tabs.
 * onCreateView inflates and binds the layout, then builds the pager and attaches the tab click
 * listeners. Tapping a tab moves the pager, and each page change recolors the tabs and switches
 * the underline image through updateTabs. The child fragments are held by getChildFragmentManager,
 * so they live inside this fragment.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseFragment;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.MyFragmentPagerAdapter;
import apst.to.mig.android_orderedmore2_apst.utils.Utils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 资讯
 */

public class NewsFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private MyFragmentPagerAdapter myFragmentPagerAdapter;
    /**
     * Page indexes that match the order of fragmentArrayList in initData: 0 is the video page and
     * 1 the news page.
     */
    private int TYPE_ONE = 0;
    private int TYPE_TWO = 1;
    @BindView(R.id.tv_video)
    TextView tvVideo;
    @BindView(R.id.tv_news)
    TextView tvNews;

    @BindView(R.id.tv_video_down)
    ImageView tvVideoDown;
    @BindView(R.id.tv_news_down)
    ImageView tvNewsDown;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    private SimplePagerTitleView simplePagerTitleView;
    private String[] mDataList = {"新聞", "視頻"};
    @BindView(R.id.lin_top)
    LinearLayout linTop;
    Unbinder unbinder;

    @Override
    public View initView() {
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.news_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        // initData and initListener run here, after ButterKnife.bind, because both use the bound
        // views; initView only returns this view.
        initData();
        initListener();
        return view;
    }

    @Override
    public void initData() {
        ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
        NewsDetailsFragment newsDetailsFragment = new NewsDetailsFragment();
        VideoFragment videoFragment = new VideoFragment();
        // Insertion order fixes the page indexes: videoFragment is at 0 (TYPE_ONE) and
        // newsDetailsFragment at 1 (TYPE_TWO). Swapping these lines would make each tab open the
        // other page.
        fragmentArrayList.add(videoFragment);
        fragmentArrayList.add(newsDetailsFragment);
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentArrayList);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Tab styling follows the pager, so both swipes and tab taps end up here.
                updateTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewpager.setAdapter(myFragmentPagerAdapter);
        // Starts on the video page.
        viewpager.setCurrentItem(TYPE_ONE);
        linTop.setVisibility(View.VISIBLE);
    }


    private void initListener() {
        tvVideo.setOnClickListener(this);
        tvNews.setOnClickListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields. NewsFragment_ViewBinding sets them to null and throws if
        // unbind is called a second time.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_video:
                viewpager.setCurrentItem(TYPE_ONE);
                break;
            case R.id.tv_news:
                viewpager.setCurrentItem(TYPE_TWO);
                break;
            default:
                break;
        }
    }

    private void updateTabs(int position) {
        // The selected tab turns white with its underline visible, and the other turns mx_golden
        // with its underline hidden. Any position other than 0 is treated as the news page.
        if (position == TYPE_ONE) {
            tvVideo.setTextColor(Utils.getColor(R.color.white));
            tvNews.setTextColor(Utils.getColor(R.color.mx_golden));
            tvVideoDown.setVisibility(View.VISIBLE);
            tvNewsDown.setVisibility(View.INVISIBLE);
        } else {
            tvVideo.setTextColor(Utils.getColor(R.color.mx_golden));
            tvNews.setTextColor(Utils.getColor(R.color.white));
            tvVideoDown.setVisibility(View.INVISIBLE);
            tvNewsDown.setVisibility(View.VISIBLE);
        }
    }
}
