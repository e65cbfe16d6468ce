/*
 * Shows a paged news list under a swipeable image banner, with pull-to-refresh and load-more.
 * onCreateView inflates and binds the layout. initData then sends the first request and wraps the
 * list adapter in a HeaderViewAdapter that carries the banner header. Refresh and load-more change
 * the shared page counter and call getNewsList; its callback rolls the counter back on failure,
 * fills the banner from the slider images, and rebuilds or extends the item list through
 * setJsonData. Tapping an item opens the details activity with that item.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseFragment;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.bean.NewsListBean;
import apst.to.mig.android_orderedmore2_apst.headerviewadapter.adapter.HeaderViewAdapter;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.BaseRecyclerViewAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.NetworkImageHolderView;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.VideoFragmentAdapter;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.NewsDetailsActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ba.se.mvp.base.gson.GsonUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 资讯
 */

public class NewsDetailsFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, BaseRecyclerViewAdapter.onItemClickLIstener {

    /**
     * Root view inflated in onCreateView; initView returns this same instance, so it is null until
     * onCreateView has run.
     */
    private View view;
    private VideoFragmentAdapter videoFragmentAdapter;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    Unbinder unbinder;
    /**
     * Page number sent with each request. It starts at 1, is reset to 1 on refresh, is incremented
     * on load-more, and is stepped back by one when a request for a later page fails.
     */
    private int page = 1;


    private ConvenientBanner vp_item_goods_img;
    /**
     * Backing list shared with videoFragmentAdapter. setJsonData fills it and onItemClick reads
     * from it by position, so both rely on the adapter holding this same instance.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanRecyclerArrayList = new ArrayList<>();

    @Override
    public View initView() {
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.video_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        getNewsList();
        videoFragmentAdapter = new VideoFragmentAdapter(activity, jsonBeanRecyclerArrayList, R.layout.item_news);
        videoFragmentAdapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        //添加头布局背景图片
        HeaderViewAdapter headerViewAdapter = new HeaderViewAdapter(videoFragmentAdapter);
        // The header uses a separate layout. This local view shadows the field of the same name,
        // so the fragment's root view is left untouched.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_heade_video_fragment, null);
        vp_item_goods_img = (ConvenientBanner) view.findViewById(R.id.vp_item_goods_img);
        headerViewAdapter.addHeaderView(view);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The RecyclerView is given the wrapping adapter rather than videoFragmentAdapter, so the
        // banner header is shown together with the news items.
        recyclerView.setAdapter(headerViewAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        // Runs only after vp_item_goods_img has been found in the header view above; calling it
        // earlier would dereference null.
        initPages();
    }

    private void initPages() {
        // Sets two indicator drawables for the banner's page dots. The click listener is empty, so
        // tapping a banner page does nothing.
        vp_item_goods_img.setPageIndicator(new int[]{R.drawable.shop_line_gray, R.drawable.shop_line_red});
        vp_item_goods_img.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    @Override
    public void onRefresh() {
        // Refresh restarts from the first page; setJsonData then clears the old items before
        // adding the new ones.
        page = 1;
        getNewsList();
    }

    @Override
    public void onLoadMore() {
        // Load-more asks for the next page; if that request fails, the callbacks undo this step.
        page++;
        getNewsList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(int position) {
        // The position is used directly as an index into jsonBeanRecyclerArrayList. The chosen
        // item travels to NewsDetailsActivity as a Serializable extra under the key
        // "beanRecycler".
        JsonBeanRecycler beanRecycler = jsonBeanRecyclerArrayList.get(position);
        Intent intent = new Intent(activity, NewsDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("beanRecycler", beanRecycler);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void getNewsList() {
        String url = "/information/list";
        RequestParam requestParam = new RequestParam();
        // Sends the current page plus a fixed type of 1 to the /information/list endpoint.
        requestParam.putInt("page", page);
        requestParam.putInt("type", 1);
        HashMap<String, Object> map2 = requestParam.getMap();
        OkHttpHelper.getInstance().post_(activity, url, map2, new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolls back a failed load-more: if page 3 fails, page returns to 2, so the next
                // load-more asks for page 3 again. Page 1 is never lowered. This runs before the
                // null check, so the counter stays correct even when the view is gone.
                if (page > 1) {
                    page--;
                }
                // Returns early when the bound layout is null, so no spinner is touched on a view
                // that no longer exists.
                if (swipeToLoadLayout == null) {
                    return;
                }
                // Both indicators are stopped because the same callback serves refresh and
                // load-more.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e("资讯列表=" + data);
                if (swipeToLoadLayout == null) {
                    return;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                NewsListBean newsListBean = GsonUtils.gsonFrom(data, NewsListBean.class);
                // Only code 200 counts as success; any other code rolls the page back and shows
                // the server's message.
                if (newsListBean.getCode() == 200) {
                    NewsListBean.DataBeanXX listBeanData = newsListBean.getData();
                    NewsListBean.DataBeanXX.DataBeanX dataData = listBeanData.getData();
                    List<NewsListBean.DataBeanXX.DataBeanX.DataBean> dataDataData = dataData.getData();
                    List<NewsListBean.DataBeanXX.SliderBean> slider = listBeanData.getSlider();

                    ArrayList<String> LoopList = new ArrayList<>();
                    // The banner is replaced only when the response has slider entries; with an
                    // empty list it keeps the pages it already shows. Each slider entry
                    // contributes its img string, which a NetworkImageHolderView displays.
                    if (slider.size() > 0) {
                        for (int i = 0; i < slider.size(); i++) {
                            LoopList.add(slider.get(i).getImg());
                        }
                        vp_item_goods_img.setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {

                                return new NetworkImageHolderView();
                            }
                        }, LoopList);
                    }

                    setJsonData(dataDataData);
                    videoFragmentAdapter.notifyDataSetChanged();
                } else {
                    if (page > 1) {
                        page--;
                    }
                    ToastUtils.show(activity, newsListBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                if (page > 1) {
                    page--;
                }
                if (swipeToLoadLayout == null) {
                    return;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                ToastUtils.show(activity, errorMsg);
            }
        });

    }

    private void setJsonData(List<NewsListBean.DataBeanXX.DataBeanX.DataBean> dataBeans) {
        // Page 1 replaces the list and later pages append to it. For example, refreshing after
        // three loaded pages of 10 items each drops all 30 and keeps only the 10 new ones.
        if (page == 1) {
            jsonBeanRecyclerArrayList.clear();
        }
        for (int i = 0; i < dataBeans.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            NewsListBean.DataBeanXX.DataBeanX.DataBean dataBean = dataBeans.get(i);
            // Each server item is copied into a JsonBeanRecycler: title becomes the name, img the
            // image URL, created_at the date, and content is copied as is.
            jsonBeanRecycler.setName(dataBean.getTitle());
            jsonBeanRecycler.setImageUrl(dataBean.getImg());
            jsonBeanRecycler.setDate(dataBean.getCreated_at());
            jsonBeanRecycler.setContent(dataBean.getContent());
            jsonBeanRecyclerArrayList.add(jsonBeanRecycler);
        }
    }
}
