/*
 * Shows a paged list of orders with status 1, loaded from an order-list endpoint into a
 * RecyclerView that supports pull-to-refresh and load-more. initView inflates and binds the
 * layout, registers with EventBus, sends the first request and wires the adapter and swipe
 * listeners. requestOrder signs page, status and timestamp and posts them. Its callback merges the
 * returned orders into dataBeanList, copies them into the rows the adapter shows, and toggles the
 * empty-state layout. The page field is shared state: refresh and certain events reset it to 1,
 * load-more increments it, and failed or empty later pages step it back.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import apst.to.mig.android_orderedmore2_apst.shopping.activity.PaidActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.ViewLogisticsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.ToShippedOrderAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.PaymentWaitBean;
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

public class ToShippedFragment extends BaseFragment implements ToShippedOrderAdapter.ClickReceiveInterFace, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    private View view;
    private ToShippedOrderAdapter allOrderAdapter;
    /**
     * The adapter is built on this same list object, so it is cleared and refilled in place and
     * never reassigned.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Page of the latest request; starts at 1 and never drops below 1, because every rollback
     * checks page > 1 first.
     */
    private int page = 1;
    /**
     * Sent with every request and never changed here, so this fragment only lists orders of this
     * one status.
     */
    private int status = 1;
    /**
     * Every order loaded so far, across pages; the source from which setJsonBeanData rebuilds the
     * rows.
     */
    private List<PaymentWaitBean.DataBean> dataBeanList = new ArrayList<>();
    Unbinder unbinder;
    private boolean isClick=true;
    private int clickPosition=0;

    @Override
    public View initView() {
        view = View.inflate(activity, R.layout.order_layout, null);
        ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice without unregistering in between.
        EventBus.getDefault().register(this);
        requestOrder();
        initRecyclerView();
        return view;
    }
    private void initRecyclerView() {
        allOrderAdapter = new ToShippedOrderAdapter(activity, jsonBeanList, R.layout.order_item_layout);
        recyclerView.setAdapter(allOrderAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        allOrderAdapter.setClickInterFace(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    private void requestOrder() {
        final long timeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("status", status);
        params.put("timestamp", timeMillis);
        // The sign is built from the same page, status and timestamp values that are sent below,
        // so changing one without the other makes them disagree.
        String sig = MapSortDemo.getMapSortString(params);
        String url = "http://api.shop.example/mall/orderList";
        RequestParam param = new RequestParam();
        param.putStr("sign", sig);
        param.putInt("page", page);
        param.putInt("status", status);
        param.putInt("timestamp", (int) timeMillis);

        OkHttpHelper.getInstance().post(activity, url, param, new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment from onLoadMore, e.g. a failed request for page 3 sets page
                // back to 2, so the next load-more asks for page 3 again.
                if (page > 1) {
                    page--;
                }
                // The views are nulled by unbind in onDestroyView, and a response can arrive after
                // that.
                if (swipeToLoadLayout != null) {
                    // Both indicators are stopped because this one callback serves refresh and
                    // load-more alike.
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String data) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                XLog.i("待发货接口" + data);
                Gson gson = new Gson();
                PaymentWaitBean waitBean = GsonUtils.gsonFrom(data, PaymentWaitBean.class);
                // Only code 0 is handled as success; any other code goes to the else branch, which
                // shows the server's message.
                if (waitBean.getCode() == 0) {
                    if (waitBean.getData() != null && waitBean.getData().size() != 0) {
                        // Page 1 replaces the accumulated orders, and later pages append to them.
                        // A later page with no data leaves the list as it was; an empty page 1
                        // empties it.
                        if (page == 1) {
                            dataBeanList.clear();
                        }
                        List<PaymentWaitBean.DataBean> beanList = waitBean.getData();
                        dataBeanList.addAll(beanList);
                        if (dataBeanList.size() != 0) {
                            setJsonBeanData();
                        }
                    } else if (page > 1) {
                        // An empty later page is treated like a failed one, so page does not
                        // advance past the last page that had data.
                        page--;
                    } else {
                        dataBeanList.clear();
                        setJsonBeanData();
                    }
                    // With the view already destroyed there is no empty-state layout left to
                    // update.
                    if (rlNoComment == null) {
                        return;
                    }
                    // The empty state shows only when nothing is loaded across all pages, e.g. an
                    // empty page 2 keeps the page-1 orders and hides it.
                    if (dataBeanList.size() == 0) {
                        rlNoComment.setVisibility(View.VISIBLE);
                    } else {
                        rlNoComment.setVisibility(View.GONE);

                    }
                } else {
                    // Same rollback as onFailure, so a rejected load-more can be retried at the
                    // same page.
                    if (page > 1) {
                        page--;
                    }
                    T.showShort(waitBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // Same rollback and indicator reset as onFailure; the error text is only logged.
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
     * Rebuilds every row from dataBeanList on each call, so a load-more redraws the whole list
     * rather than appending, and each row keeps the order of dataBeanList.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBean = new JsonBeanRecycler();
            jsonBean.setId(dataBeanList.get(i).getGid());
            jsonBean.setGoodsName(dataBeanList.get(i).getGname());
            jsonBean.setGoodsPrice(dataBeanList.get(i).getGprice());
            jsonBean.setImageUrl(dataBeanList.get(i).getGimage());
            jsonBean.setPostage(dataBeanList.get(i).getPost_fee());
            jsonBean.setNums(Integer.valueOf(dataBeanList.get(i).getNumber()));
            jsonBean.setOrderno(dataBeanList.get(i).getOrder_no());
            jsonBean.setGoodsTotalMoney(dataBeanList.get(i).getOrder_total_money());
            jsonBean.setShopName(dataBeanList.get(i).getShop_name());
            jsonBean.setStatus(dataBeanList.get(i).getStatus());
            jsonBean.setDate(dataBeanList.get(i).getCreated_at());
            jsonBeanList.add(jsonBean);
        }
        // A full data-set change is signalled because the rows were cleared and refilled, not
        // edited in place.
        allOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder kept here is the one that onDestroyView releases.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs on the main thread. The tag is cast to String, so a non-String tag throws, and a null
     * tag fails on equals. Only the two tags listed here start a reload, and it starts again from
     * page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        String tag = (String) messageEvent.getTag();
        if (tag.equals("apply_safe_service")||tag.equals("order_pay")) {
            // Old rows vanish at once while the reload runs; dataBeanList itself is only replaced
            // when the page-1 response arrives.
            jsonBeanList.clear();
            allOrderAdapter.notifyDataSetChanged();
            page = 1;
            requestOrder();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is why the request callbacks check those
        // views for null.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setOnItemClick(final int status, final JsonBeanRecycler jsonBean, final int position) {
        Intent intent = new Intent();
        // PaidActivity receives the order number and the adapter position of the clicked row.
        intent.putExtra("order_id",jsonBean.getOrderno());
        intent.putExtra("position",position);
        intent.setClass(activity,PaidActivity.class);

        startActivity(intent);
    }

    @Override
    public void setRightClick(final int status, final JsonBeanRecycler jsonBean, final int position) {
        // Only shows a fixed confirmation toast; this method sends no request.
        T.showShort("提醒卖家发货消息已成功发送！");
    }

    @Override
    public void setLeftClick(final int status, final JsonBeanRecycler jsonBean, final int position) {
        Intent intent = new Intent();
        // Only the order number is passed to the logistics screen.
        intent.putExtra("order_id",jsonBean.getOrderno());

        intent.setClass(activity, ViewLogisticsActivity.class);
        startActivity(intent);
    }



    @Override
    public void onRefresh() {
        // Page 1's response clears dataBeanList before adding, so a refresh replaces the list
        // instead of appending to it.
        page = 1;
        requestOrder();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request is sent; every failure path in requestOrder undoes this
        // step.
        page++;
        requestOrder();
    }
}
