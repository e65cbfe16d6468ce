/*
 * Shows a paged list of video entries under an image banner header, loaded from the information
 * list endpoint with type 2. onCreateView inflates and binds the layout. initData requests page 1,
 * wraps VideoFragmentAdapter in a HeaderViewAdapter carrying the banner, and hooks pull-to-refresh
 * and load-more to the same request. The page field is shared between those gestures and the
 * response callbacks: refresh resets it to 1, load-more increments it before requesting, and a
 * failed request for a later page steps it back. Each successful reply updates the banner when it
 * has slides, replaces or extends the rows, then notifies the adapter.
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
import apst.to.mig.android_orderedmore2_apst.bean.shop.VideoListBean;
import apst.to.mig.android_orderedmore2_apst.headerviewadapter.adapter.HeaderViewAdapter;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.BaseRecyclerViewAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.NetworkImageHolderView;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.VideoFragmentAdapter;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.view.VideoDetailsActivity;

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

public class VideoFragment extends BaseFragment
        implements OnRefreshListener, OnLoadMoreListener,BaseRecyclerViewAdapter.onItemClickLIstener {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private View view;
    Unbinder unbinder;
    /**
     * The page to request next, starting at 1. setJsonData also reads it to decide between
     * replacing the rows and appending to them.
     */
    private int page =1;
    /**
     * Rows shown by videoFragmentAdapter; onItemClick indexes this list directly by position.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanRecyclerArrayList = new ArrayList<>();
    private VideoFragmentAdapter videoFragmentAdapter;
    /**
     * Banner inside the list header. It is found in initData and then set up by initPages and by
     * each successful reply that has slides.
     */
    private ConvenientBanner vp_item_goods_img;

    @Override
    public View initView() {
        // Returns the view stored by onCreateView; it is null if onCreateView has not run yet.
        return view;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, then binds and keeps the Unbinder that onDestroyView
        // releases.
        view = inflater.inflate(R.layout.video_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initData() {
        getNewsList();
        videoFragmentAdapter = new VideoFragmentAdapter(activity,jsonBeanRecyclerArrayList,R.layout.item_video);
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
        HeaderViewAdapter headerViewAdapter = new HeaderViewAdapter(videoFragmentAdapter);
        // This local view hides the fragment's view field, so the banner is looked up in the
        // header layout and not in the fragment layout.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_heade_video_fragment, null);
        vp_item_goods_img = (ConvenientBanner) view.findViewById(R.id.vp_item_goods_img);
        headerViewAdapter.addHeaderView(view);


        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(headerViewAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        initPages();
    }

    /**
     * Gives the banner a gray and a red indicator drawable. Its click handler is empty, so tapping
     * a slide does nothing.
     */
    private void initPages() {
        int[] point = {R.drawable.shop_line_gray,R.drawable.shop_line_red};
        vp_item_goods_img.setPageIndicator(point);
        vp_item_goods_img.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes setJsonData replace the rows instead of appending to them.
        page =1;
        getNewsList();
    }

    @Override
    public void onLoadMore() {
        // Advances the page before requesting; the failure paths in getNewsList undo this step.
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
        // Uses the position as a direct index into the rows list and passes that row to
        // VideoDetailsActivity as the serializable "beanRecycler" extra.
        JsonBeanRecycler beanRecycler = jsonBeanRecyclerArrayList.get(position);
        Intent intent = new Intent(activity,VideoDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("beanRecycler",beanRecycler);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void getNewsList() {
        String url =  "/information/list";
        RequestParam requestParam = new RequestParam();
        requestParam.putInt("page",page);
        // Captures the page this request asks for, since page may change before the reply arrives.
        // Failure rolls page back only when requestPage is above 1 and page still equals it. A
        // failed load of page 3 leaves page at 2, so the next load-more asks for 3 again; a
        // refresh in between has already reset page to 1, and that value is left alone.
        final int requestPage = page;
        requestParam.putInt("type",2);

        HashMap<String, Object> map2 = requestParam.getMap();
        OkHttpHelper.getInstance().post_(activity, url, map2, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (requestPage > 1 && page == requestPage) page--;

                // swipeToLoadLayout is null once the view's bindings are released, so the spinners
                // are stopped only while the view still exists.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e("资讯列表="+data);
                // A reply that arrives after onDestroyView finds the layout unbound and is dropped
                // without touching the list.
                if (swipeToLoadLayout == null) {
                    return;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                VideoListBean videoListBean = GsonUtils.gsonFrom(data, VideoListBean.class);
                // Success here is code 200. The nested data holds both the page of entries and the
                // slider images.
                if (videoListBean.getCode() == 200) {
                    VideoListBean.DataBeanXX dataBeanXX = videoListBean.getData();
                    VideoListBean.DataBeanXX.DataBeanX beanX = dataBeanXX.getData();
                    List<VideoListBean.DataBeanXX.DataBeanX.DataBean> beanXData = beanX.getData();
                    List<VideoListBean.DataBeanXX.SliderBean> slider = dataBeanXX.getSlider();
                    ArrayList<String> LoopList = new ArrayList<>();
                    // An empty slider array leaves the banner's previous pages in place.
                    if (slider.size()>0){
                        for (int i = 0;i<slider.size();i++){
                            LoopList.add(slider.get(i).getImg());
                        }
                        vp_item_goods_img.setPages(
                                new CBViewHolderCreator() {
                                    @Override
                                    public Object createHolder() {
                                        return new NetworkImageHolderView();
                                    }
                                }, LoopList);
                    }
                    // setJsonData reads the current page, not requestPage, when it decides whether
                    // to clear the rows.
                    setJsonData(beanXData);

                    videoFragmentAdapter.notifyDataSetChanged();
                }else {
                    // Any other code is treated as a failure: page is rolled back under the same
                    // rule and the server message is toasted.
                    if (requestPage > 1 && page == requestPage) page--;
                    ToastUtils.show(activity,videoListBean.getMsg());
                }

            }
            @Override
            public void onError(Response response, String errorMsg) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // Same rollback as onFailure; onError also toasts the error message.
                if (requestPage > 1 && page == requestPage) page--;
                ToastUtils.show(activity, errorMsg);
            }
        });
    }

    /**
     * Page 1 replaces the rows and later pages append to them. Each entry maps title to name, img
     * to imageUrl, created_at to date, video_path to userUrl and content to content. An empty page
     * adds nothing and page stays advanced, so the next load-more asks for the page after it.
     */
    private void setJsonData(List<VideoListBean.DataBeanXX.DataBeanX.DataBean> dataBeanXX) {
        if (page == 1){
            jsonBeanRecyclerArrayList.clear();
        }
        for (int i = 0;i<dataBeanXX.size();i++){
            JsonBeanRecycler jsonBeanRecycler=new JsonBeanRecycler();
            VideoListBean.DataBeanXX.DataBeanX.DataBean dataBean = dataBeanXX.get(i);
            jsonBeanRecycler.setName(dataBean.getTitle());
            jsonBeanRecycler.setImageUrl(dataBean.getImg());
            jsonBeanRecycler.setDate(dataBean.getCreated_at());
            jsonBeanRecycler.setUserUrl(dataBean.getVideo_path());
            jsonBeanRecycler.setContent(dataBean.getContent());
            jsonBeanRecyclerArrayList.add(jsonBeanRecycler);
        }
    }

}
