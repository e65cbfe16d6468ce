/*
 * Lists after-sale service orders that are still in processing, with pull-to-refresh and load-more
 * paging. Each request sends page, status and a timestamp together with a sign computed over those
 * same values. On a success code it appends the result to dataBeanList, or replaces it when the
 * page is 1. It then rebuilds the adapter's rows from that list and shows or hides the empty view.
 * Failure paths step page back so a retry asks for the same page again. An EventBus event tagged
 * apply_safe_service resets to page 1 and reloads. Registration happens in onCreateView and
 * unregistration in onDestroyView.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseFragment;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.FooterView;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.HeaderView;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.InProcessAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.AfterSafeApplicationBean;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ba.se.mvp.base.gson.GsonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述：售后服务-处理中的fragment
 */
public class InProcessingFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    private View view;

    /**
     * Rows the adapter displays. They are rebuilt in full from dataBeanList by setJsonBeanData.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private InProcessAdapter allOrderAdapter;

    /**
     * Page currently requested. It starts at 1, goes up in onLoadMore, and is stepped back on
     * failure, but never below 1.
     */
    private int page = 1;
    /**
     * Sent unchanged with every request and included in the sign.
     */
    private int status = 1;
    /**
     * Every item received so far across pages. A page-1 success clears it before adding.
     */
    private List<AfterSafeApplicationBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    public View initView() {
        view = View.inflate(activity, R.layout.order_layout, null);
        ButterKnife.bind(this, view);
        // The request is sent before initRecyclerView creates allOrderAdapter. setJsonBeanData
        // uses that adapter, so a response must not be handled before initRecyclerView has
        // returned.
        requestApplySaleAfterList();
        initRecyclerView();
        return view;
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {


        allOrderAdapter = new InProcessAdapter(activity, jsonBeanList, R.layout.after_sage_item);
        recyclerView.setAdapter(allOrderAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);

        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);


    }

    /**
     * Runs on the main thread. Only events tagged apply_safe_service reload the list, and they start
     * again from the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        String tag = (String) messageEvent.getTag();
        if (tag.equals("apply_safe_service")) {
            page = 1;
            requestApplySaleAfterList();
        }

    }

    private void requestApplySaleAfterList() {

        long timeStamp = MyDateUtils.getCurrentTimeMillis();

        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("page", page);
        md5Map.put("status", status);
        md5Map.put("timestamp", timeStamp);
        // The sign covers exactly the page, status and timestamp values that are also put into
        // param below. Changing one set without the other makes the signed values and the sent
        // values differ.
        String sign = MapSortDemo.getMapSortString(md5Map);

        String url = "http://api.shop.example/mall/applySaleList";
        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putInt("page", page);
        param.putInt("status", status);
        param.putInt("timestamp", (int) timeStamp);

        OkHttpHelper.getInstance().post(activity, url, param, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // This undoes the increment from onLoadMore so the next load-more asks for the
                // same page again. For example, if page 3 fails, page becomes 2 and the next
                // onLoadMore requests 3. Page 1 is left as it is.
                if (page > 1) {
                    page--;
                }
                // The view fields are null once unbind has run in onDestroyView, so a response
                // that arrives after that must not touch them.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i("处理中-->" + data);
                // The refresh and load-more spinners are stopped first, before parsing, so they
                // stop even when the code below returns early.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                Gson gson = new Gson();
                AfterSafeApplicationBean dataBean = GsonUtils.gsonFrom(data, AfterSafeApplicationBean.class);

                if (dataBean.getCode() == 0) {
                    // Page 1 means a refresh or a first load, so the old items are dropped and
                    // replaced rather than added to.
                    if (page == 1) {
                        dataBeanList.clear();
                    }
                    if (dataBean.getData() != null && dataBean.getData().size() != 0) {
                        List<AfterSafeApplicationBean.DataBean> beanList = dataBean.getData();
                        dataBeanList.addAll(beanList);
                        if (dataBeanList.size() != 0) {
                            setJsonBeanData();
                        }
                    } else if (page == 1) {
                        setJsonBeanData();
                    }

                    // The views are null after unbind, so the empty-view toggle is skipped rather
                    // than failing when the fragment's view is gone.
                    if (rlNoComment == null || txShow == null) {
                        return;
                    }
                    if (dataBeanList.size() == 0) {
                        txShow.setText("没有处理中的服务单");
                        rlNoComment.setVisibility(View.VISIBLE);

                    } else {
                        rlNoComment.setVisibility(View.GONE);

                    }


                } else {
                    // A nonzero code means the request failed, so page is stepped back as in
                    // onFailure and the server's message is shown as a toast.
                    if (page > 1) {
                        page--;
                    }
                    T.showShort(dataBean.getMsg());
                }


            }

            @Override
            public void onError(Response response, String errorMsg) {
                // This rollback and spinner reset match onFailure, so both failure paths leave the
                // same paging state.
                if (page > 1) {
                    page--;
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (errorMsg != null) {
                    XLog.i(errorMsg);
                }
            }
        });
    }

    /**
     * Rebuilds the whole row list from all accumulated items each time, not just the newest page.
     * After pages 1 to 3 have loaded, it holds the rows of all three, and notifyDataSetChanged
     * redraws them all.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBean = new JsonBeanRecycler();
            jsonBean.setId(dataBeanList.get(i).getGid());
            jsonBean.setGoodsName(dataBeanList.get(i).getGname());
            // The goods count goes through Integer.valueOf before setNums, so a value it cannot
            // parse throws here and stops the rebuild.
            jsonBean.setNums(Integer.valueOf(dataBeanList.get(i).getGnumber()));
            jsonBean.setOrderno(dataBeanList.get(i).getOrder_no());
            jsonBean.setShopName(dataBeanList.get(i).getShop_name());
            jsonBean.setStatus(dataBeanList.get(i).getStatus());
            jsonBean.setImageUrl(dataBeanList.get(i).getGimage());
            jsonBean.setGoodsPrice(dataBeanList.get(i).getGprice());
            jsonBeanList.add(jsonBean);
        }
        allOrderAdapter.notifyDataSetChanged();
    }


    @Override
    public void onRefresh() {
        // Resetting to 1 makes onSuccess clear dataBeanList, so a refresh replaces the list
        // instead of appending to it.
        page = 1;
        requestApplySaleAfterList();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request. If the request fails, the callbacks lower it
        // again.
        page++;
        requestApplySaleAfterList();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView. Without it, EventBus would keep delivering
        // events to a fragment whose views have been released.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Registration happens after binding, so onMoonEvent never runs while the view fields are
        // still unbound.
        EventBus.getDefault().register(this);

        return view;
    }
}
