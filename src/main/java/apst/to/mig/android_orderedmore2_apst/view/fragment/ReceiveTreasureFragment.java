/*
 * Lists received red packets with pull-to-refresh and paging, and shows two totals above the list.
 * initView inflates and binds the layout, then initRecyclerView wires the adapter and listeners
 * and requests page 1 from /redbag/receiveList. Responses accumulate in dataBeanList, and after
 * each successful response setJsonBeanData rebuilds the adapter's jsonBeanList from it. Tapping an
 * item, reported through setClick, opens one of two detail activities depending on its type.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseFragment;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.bean.ReceivePcgBean;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.ReceieTreasureAdapter;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.view.activity.RedPcktDtlActivity;
import apst.to.mig.android_orderedmore2_apst.view.activity.RedPcktSysDtlActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ba.se.mvp.base.gson.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 收到鴻包
 */

public class ReceiveTreasureFragment extends BaseFragment implements
        OnRefreshListener, OnLoadMoreListener, ReceieTreasureAdapter.ClickReceiveInterFace {

    private View view;
    @BindView(R.id.tv_getMoney)
    TextView tv_getMoney;
    @BindView(R.id.send_all_money)
    TextView sendAllMoney;
    @BindView(R.id.swipe_target)
    RecyclerView mRecycleView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private ReceieTreasureAdapter receieAdapter;
    Unbinder unbinder;
    /**
     * Page sent with each request. It is reset to 1 on refresh, incremented on load-more, and
     * stepped back after a failure or error on any page above 1.
     */
    private int pageNo = 1;
    /**
     * Items the adapter shows. The list is rebuilt from dataBeanList and never appended to
     * directly.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * The data part of the latest successful response; it supplies the totals and the new page's
     * items.
     */
    private ReceivePcgBean.DataBean dataBean;
    /**
     * Raw items from every page loaded since the last page-1 response; this is the source for
     * jsonBeanList.
     */
    List<ReceivePcgBean.DataBean.ListBean> dataBeanList = new ArrayList<>();

    @Override
    public View initView() {
        view = View.inflate(activity, R.layout.receive_treasuer_fragment_layout, null);
        // Binding must come before initRecyclerView, which uses the bound RecyclerView and layout.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }


    private void initRecyclerView() {
        receieAdapter = new ReceieTreasureAdapter(activity, jsonBeanList, R.layout.repair_items);
        mRecycleView.setAdapter(receieAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        receieAdapter.setClickInterFace(this);
        // Makes the first request ask for page 1, so its response clears dataBeanList.
        pageNo = 1;
        requestMethord();
    }

    private void requestMethord() {
        String port = "/redbag/receiveList";
        RequestParam requestParam = new RequestParam();
        // Here the page is sent as a string value.
        requestParam.putStr("page", String.valueOf(pageNo));
        HashMap<String, Object> map1 = requestParam.getMap();
        OkHttpHelper.getInstance().post_(activity, port, map1, new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A failed load-more of page 2 sets pageNo back to 1, so the next load-more asks
                // for page 2 again.
                if (pageNo > 1) {
                    pageNo--;
                }
                // The bound layout may be null when the callback arrives, so the spinners are
                // stopped only when it exists.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                ReceivePcgBean receivePcgBean = GsonUtils.gsonFrom(data, ReceivePcgBean.class);
                // Only code 200 changes anything. Any other code just stops the spinners and
                // leaves the list and pageNo as they are.
                if (receivePcgBean.getCode() == 200) {
                    if (pageNo == 1) {
                        dataBeanList.clear();
                    }
                    dataBean = receivePcgBean.getData();
                    // Both totals come from the same response object: sum goes to tv_getMoney and
                    // user_money to sendAllMoney, each prefixed with ¥.
                    if (tv_getMoney != null && sendAllMoney != null) {
                        tv_getMoney.setText("¥" + dataBean.getSum());
                        sendAllMoney.setText("¥" + dataBean.getUser_money());
                    }
                    List<ReceivePcgBean.DataBean.ListBean> list = dataBean.getList();
                    // A null or empty page adds nothing.
                    if (list != null && list.size() != 0) {
                        dataBeanList.addAll(list);
                    }
                    // rebuild the shown items so a refresh with no results clears old ones
                    setJsonBeanData();
                    receieAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LogUtils.e(errorMsg);
                if (pageNo > 1) {
                    pageNo--;
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }
        });
    }

    private void setJsonBeanData() {
        // Starts from empty and converts the whole of dataBeanList. After pages 1 and 2 with 10
        // items each, the adapter gets all 20 in order.
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBean = new JsonBeanRecycler();
            if (String.valueOf(dataBeanList.get(i).getGender()) != null)
                jsonBean.setGender(dataBeanList.get(i).getGender());
            // Money and type are copied only when non-null, so otherwise the new bean keeps its
            // defaults. The bag id is converted to a string for setRedPcgId.
            if (dataBeanList.get(i).getMoney() != null)
                jsonBean.setMoney(dataBeanList.get(i).getMoney());
            if (dataBeanList.get(i).getType() != null)
                jsonBean.setType(dataBeanList.get(i).getType());
            jsonBean.setRedPcgId(String.valueOf(dataBeanList.get(i).getBag_id()));
            jsonBean.setNickName(dataBeanList.get(i).getNickname());
            jsonBeanList.add(jsonBean);
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        requestMethord();
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        requestMethord();
    }

    @Override
    public void setClick(String id, String type) {
        Intent intent = new Intent();
        intent.putExtra("activity", 2);
        intent.putExtra("id", id);
        // type must be a numeric string, or parseInt throws NumberFormatException. A value of 1
        // opens RedPcktDtlActivity and any other number opens RedPcktSysDtlActivity; both receive
        // the same extras.
        if (Integer.parseInt(type) == 1) {
            intent.setClass(activity, RedPcktDtlActivity.class);
        } else {
            intent.setClass(activity, RedPcktSysDtlActivity.class);
        }
        intent.putExtra("type", type);
        intent.putExtra("way", 0);
        intent.putExtra("from_iv", type);
        intent.putExtra("from_id", "no");
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in initView.
        unbinder.unbind();
    }
}
