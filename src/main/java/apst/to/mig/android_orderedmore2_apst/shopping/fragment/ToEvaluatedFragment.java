/*
 * Shows a paged, pull-to-refresh list of orders fetched with status 3, and sends each row's taps
 * to the detail, evaluation or logistics screen. requestOrder posts the page, status and timestamp
 * together with a sign built from those three values. Its callback merges the returned rows into
 * dataBeanList, and setJsonBeanData rebuilds the adapter rows from that list. The field page is
 * shared state: refresh and matching EventBus events reset it to 1, load-more advances it, and a
 * failed request on a later page steps it back. EventBus registration spans onCreateView to
 * onDestroyView.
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
import apst.to.mig.android_orderedmore2_apst.shopping.activity.PublicationEvaluationActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.SuccessTradeDetialsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.ViewLogisticsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.ToEvaluatedOrderAdapter;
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

//================================================我的待评价=================================================================
public class ToEvaluatedFragment extends BaseFragment implements ToEvaluatedOrderAdapter.ClickReceiveInterFace, OnRefreshListener, OnLoadMoreListener {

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
    /**
     * Set in onCreateView and released in onDestroyView; that binding is the one whose unbind
     * nulls the view fields.
     */
    Unbinder unbinder;

    private View view;


    /**
     * Row models given to the adapter when it is created; they are cleared and refilled in place
     * and never reassigned.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private ToEvaluatedOrderAdapter allOrderAdapter;
    /**
     * The 1-based page of the current request. onLoadMore raises it before sending, and onFailure,
     * onError and a non-zero code lower it again unless it is 1, so a failed load of page 3 leaves
     * it at 2.
     */
    private int page = 1;
    /**
     * Sent both inside the sign and as a form field; nothing in this class changes it.
     */
    private int status = 3;
    /**
     * Server rows gathered across pages: a page-1 response replaces them and a later page appends
     * to them.
     */
    private List<PaymentWaitBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    public View initView() {
        view = View.inflate(activity, R.layout.order_layout, null);
        ButterKnife.bind(this, view);
        requestOrder();
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        allOrderAdapter = new ToEvaluatedOrderAdapter(activity, jsonBeanList, R.layout.order_item_layout);
        recyclerView.setAdapter(allOrderAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        allOrderAdapter.setClickInterFace(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        allOrderAdapter.setClickInterFace(this);
    }

    /**
     * Posts one request for the current page. The sign covers the same page, status and timestamp
     * values that are sent as fields, so a change to one set must be matched in the other.
     */
    private void requestOrder() {
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("page", page);
        md5Map.put("status", status);
        md5Map.put("timestamp", currentTimeMillis);
        String sign = MapSortDemo.getMapSortString(md5Map);
        String url = "https://api.shop.example/mall/orderList";
        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putInt("page", page);
        param.putInt("status", status);
        param.putInt("timestamp", (int) currentTimeMillis);
        OkHttpHelper.getInstance().post(activity, url, param, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            // A transport failure undoes a load-more increment and stops both spinners. The null
            // check covers a callback that arrives after onDestroyView has unbound the views.
            @Override
            public void onFailure(Request request, Exception e) {
                if (page > 1) {
                    page--;
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            // The spinners stop before parsing, so they end for a non-zero code as well as for
            // success.
            @Override
            public void onSuccess(Response response, String data) {
                XLog.i("待评价接口" + data);
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                }
                Gson gson = new Gson();
                PaymentWaitBean bean = GsonUtils.gsonFrom(data,PaymentWaitBean.class);
                int code = bean.getCode();
                // Only code 0 is treated as success. Any other code rolls back the page and passes
                // getMsg on to be shown.
                if (code == 0) {
                    // A null or empty later page adds nothing, so loading more past the last page
                    // keeps the current rows; an empty page 1 empties them.
                    if (bean.getData() != null && bean.getData().size() != 0) {
                        if (page == 1) {
                            dataBeanList.clear();
                        }
                        List<PaymentWaitBean.DataBean> beanList = bean.getData();
                        dataBeanList.addAll(beanList);
                        if (dataBeanList.size() != 0) {
                            setJsonBeanData();
                        }
                    } else if (page == 1) {
                        dataBeanList.clear();
                        setJsonBeanData();
                    }
                    // The empty-state panel shows only when no rows remain after the merge, for
                    // example after an empty first page. An empty later page leaves it hidden
                    // because the earlier rows are kept.
                    if (rlNoComment != null) {
                        if (dataBeanList.size() == 0) {
                            rlNoComment.setVisibility(View.VISIBLE);
                        } else {
                            rlNoComment.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (page > 1) {
                        page--;
                    }
                    T.showShort(bean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                if (page > 1) {
                    page--;
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                T.showShort(errorMsg);
            }
        });
    }

    /**
     * Rebuilds every row model from dataBeanList by copying the goods, order and shop fields, then
     * redraws the whole list. The work grows with all loaded pages, not just the newest one.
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
        allOrderAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        // Both casts expect String payloads: another type throws ClassCastException, and a null
        // tag or message fails at contains.
        String tag = (String) messageEvent.getTag();
        String message = (String) messageEvent.getMessage();
        // Only a matching event empties both lists, and it then refetches from page 1.
        if (tag.contains("order_get") && message.contains("evaluate")) {
            reloadFirstPage();
        } else if (tag.contains("public_ok") && message.contains("public_ok")) {
            reloadFirstPage();
        } else if (tag.contains("uploadOSS")) {
            reloadFirstPage();
        }
    }

    /**
     * Clears both lists and redraws before fetching, so the old rows vanish at once instead of
     * staying until the response arrives, unlike onRefresh.
     */
    private void reloadFirstPage() {
        page = 1;
        jsonBeanList.clear();
        dataBeanList.clear();
        allOrderAdapter.notifyDataSetChanged();
        requestOrder();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Registering here pairs with the unregister in onDestroyView, so events reach the
        // fragment only while its view exists.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void setOnItemClick(int status, JsonBeanRecycler bean, int position) {
        Intent intent = new Intent();
        intent.putExtra("id", bean.getId());
        intent.putExtra("order_no", bean.getOrderno());
        intent.putExtra("position", position);
        intent.setClass(activity, SuccessTradeDetialsActivity.class);
        startActivity(intent);
        activity.finish();
    }

    @Override
    public void setRightClick(int status, JsonBeanRecycler bean, int position) {
        XLog.i("当前position：" + bean);
        Intent intent = new Intent();
        String orderno = bean.getOrderno();
        intent.putExtra("order_id", orderno);
        intent.putExtra("imageUrl", bean.getImageUrl());
        intent.setClass(activity, PublicationEvaluationActivity.class);
        startActivity(intent);
        activity.finish();
    }

    @Override
    public void setLeftClick(int status, JsonBeanRecycler bean, int position) {
        Intent intent = new Intent();
        intent.putExtra("order_id", bean.getOrderno());
        intent.setClass(activity, ViewLogisticsActivity.class);
        startActivity(intent);
        activity.finish();
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestOrder();
    }

    @Override
    public void onLoadMore() {
        page++;
        requestOrder();
    }
}
