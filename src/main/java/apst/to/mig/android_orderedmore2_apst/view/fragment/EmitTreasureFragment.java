/*
 * Shows a paged list of sent red packets, with totals above it. initView binds the views, sets up
 * the list and swipe listeners, and posts the first page request. Refresh resets pageNo to 1 and
 * load-more increments it, and both then send the same request. Each success adds its items to
 * dataBeanList, which is cleared on page 1, rebuilds the adapter's rows and redraws. Failures and
 * empty later pages step pageNo back, and tapping a row opens RedPcktDtlActivity.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseFragment;
import apst.to.mig.android_orderedmore2_apst.bean.EmitPcgBean;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.ReceieTreasureAdapter;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;
import apst.to.mig.android_orderedmore2_apst.utils.Utils;
import apst.to.mig.android_orderedmore2_apst.view.activity.RedPcktDtlActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ba.se.mvp.base.gson.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

//发出的红包
public class EmitTreasureFragment extends BaseFragment implements OnRefreshListener,
        OnLoadMoreListener, ReceieTreasureAdapter.ClickReceiveInterFace {
    @BindView(R.id.all_money)
    TextView allMoney;
    @BindView(R.id.all_peplo_num)
    TextView allPeploNum;
    /**
     * The list uses the id swipe_target, which SwipeToLoadLayout treats as its scrolling content
     * view.
     */
    @BindView(R.id.swipe_target)
    RecyclerView mRecycleView;
    private View view;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Row models the adapter is built with. setJsonBeanData clears and refills this same list
     * object rather than assigning a new one.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private ReceieTreasureAdapter emitAdapter;
    /**
     * Next page to request, counted from 1. It changes before a request and is rolled back when
     * the request fails or returns no items.
     */
    private int pageNo = 1;
    private EmitPcgBean.DataBean data1;
    /**
     * All items loaded so far across pages, and the source that jsonBeanList is rebuilt from.
     */
    private List<EmitPcgBean.DataBean.ListBean> dataBeanList = new ArrayList<>();

    /**
     * ButterKnife.bind runs first because the later steps use the bound views. The adapter is
     * created before the request so the success callback has one to notify.
     */
    @Override
    public View initView() {

        view = View.inflate(activity, R.layout.emit_treasuer_fragment_layout, null);
        ButterKnife.bind(this, view);
        loadData();
        initRecyclerView();
        requestMethord();
        return view;
    }

    private void initRecyclerView() {
        emitAdapter = new ReceieTreasureAdapter(activity, jsonBeanList, R.layout.repair_items);
        mRecycleView.setAdapter(emitAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        //上拉下拉刷新
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        emitAdapter.setClickInterFace(this);
    }

    private void loadData() {

    }

    private void requestMethord() {
        String port = "/redbag/redBagSendList";
        RequestParam requestParam = new RequestParam();
        requestParam.putInt("page", pageNo);
        HashMap<String, Object> map1 = requestParam.getMap();
        OkHttpHelper.getInstance().post_(activity, port, map1, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the load-more increment so the same page is asked for again; page 1 stays
                // at 1.
                if (pageNo > 1) pageNo = pageNo - 1;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onSuccess(Response response, String data) {
                LogUtils.e(data);
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                EmitPcgBean emitPcgBean = GsonUtils.gsonFrom(data, EmitPcgBean.class);
                // Responses with any other code are ignored, leaving the list and totals
                // unchanged, though the spinners have already stopped.
                if (emitPcgBean.getCode() == 200) {
                    if (pageNo == 1) {
                        dataBeanList.clear();
                    }
                    data1 = emitPcgBean.getData();
                    List<EmitPcgBean.DataBean.ListBean> list = data1.getList();
                    // Totals come from each response and replace the shown values on every page
                    // rather than adding to them.
                    allPeploNum.setText("¥" + data1.getCount());
                    allMoney.setText("¥" + data1.getSum());
                    // A null or empty page adds nothing.
                    if (list != null && list.size() != 0) {
                        dataBeanList.addAll(list);
                    } else if (pageNo > 1) {
                        // For example, if load-more asks for page 3 and gets no items, pageNo
                        // returns to 2, so the next load-more requests page 3 again.
                        pageNo = pageNo - 1;
                    }
                    // Rows are rebuilt before notifying, so the adapter redraws from the updated
                    // list.
                    setJsonBeanData();
                    emitAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                LogUtils.e(errorMsg);
                if (pageNo > 1) pageNo = pageNo - 1;
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * Rebuilds every row from all loaded items, not just the newest page, so the work grows with
     * the total count.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBean = new JsonBeanRecycler();
            // Only the first thumb is used.
            if (dataBeanList.get(i).getThumb() != null && dataBeanList.get(i).getThumb().size() != 0)
                jsonBean.setImageUrl(dataBeanList.get(i).getThumb().get(0));
            if (dataBeanList.get(i).getId() != null)
                jsonBean.setRedPcgId(dataBeanList.get(i).getId());
            // A missing or empty gender becomes 0. Any other value must be an integer string, or
            // Integer.parseInt throws.
            if (TextUtils.isEmpty(dataBeanList.get(i).getGender()))
                jsonBean.setGender(0);
            else
                jsonBean.setGender(Integer.parseInt(dataBeanList.get(i).getGender()));
            if (dataBeanList.get(i).getTotal_money() != null) {
                String format = dataBeanList.get(i).getTotal_money();
                // Double.parseDouble throws on non-numeric text. The formatted amount gets the 发出
                // prefix for display, while setMoney below keeps the raw string.
                String string = Utils.doubleToString(Double.parseDouble(format));
                jsonBean.setRedEnvelope("发出" + string);
            }
            if (dataBeanList.get(i).getName() != null)
                jsonBean.setUserName(dataBeanList.get(i).getName());
            if (dataBeanList.get(i).getTotal_money() != null)
                jsonBean.setMoney(dataBeanList.get(i).getTotal_money());
            if (dataBeanList.get(i).getType() != null)
                jsonBean.setType(dataBeanList.get(i).getType());

            jsonBeanList.add(jsonBean);
        }
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the success handler clear earlier items.
        pageNo = 1;
        requestMethord();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; the callbacks step it back if no items arrive.
        pageNo = pageNo + 1;
        requestMethord();
    }


    /**
     * Called by the adapter when a row is clicked. The type is sent under both the type and
     * from_iv keys.
     */
    @Override
    public void setClick(String id, String type) {
        Intent intent = new Intent();
        intent.putExtra("activity", 2);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("way", 1);
        intent.putExtra("from_iv", type);
        intent.putExtra("from_id", "no");
        intent.setClass(activity, RedPcktDtlActivity.class);
        startActivity(intent);

    }
}
