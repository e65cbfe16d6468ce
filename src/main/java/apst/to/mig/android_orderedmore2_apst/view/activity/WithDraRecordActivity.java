/*
 * Lists the user's withdrawal records with pull-to-refresh and load-more paging. withdrawalList
 * posts the current page number. On success the returned rows are appended to dataBeanList, which
 * page 1 resets, and setJsonBeanData rebuilds jsonBeanList from everything gathered so far. The
 * page counter is shared state: onRefresh sets it to 1, onLoadMore advances it before the request,
 * and both failure callbacks step it back. The success callback and both failure callbacks stop
 * the refresh and load-more indicators.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.bean.WithRecordBean;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.WithRecordAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.DividerItemDecoration;
import apst.to.mig.android_orderedmore2_apst.utils.LogUtils;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ba.se.mvp.base.gson.GsonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class WithDraRecordActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {


    @BindView(R.id.rel_left_finish)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.swipe_target)
    RecyclerView mRecycleView;
    private WithRecordAdapter recordAdapter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * 1-based page number sent with each request.
     */
    private int page = 1;

    /**
     * Display rows used by the adapter, rebuilt from dataBeanList, which holds every record
     * received since the last page-1 load.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private List<WithRecordBean.DataBean> dataBeanList = new ArrayList<>();
    private List<WithRecordBean.DataBean> data1;

    @Override
    public int getLayout() {
        return R.layout.activity_with_dra_record;
    }

    @Override
    public void initView() {
        // The back area is handled through this activity's onClick.
        rlTitle.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("提现记录");
        // The request is sent before the adapter is built, and its callback uses recordAdapter, so
        // the adapter must exist by the time a reply is handled.
        withdrawalList();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recordAdapter = new WithRecordAdapter(this, jsonBeanList, R.layout.withdra_record_layout);
        mRecycleView.setAdapter(recordAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.addItemDecoration(new DividerItemDecoration(this, 1));
        mRecycleView.setItemAnimator(new DefaultItemAnimator());

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_left_finish:
                finish();
                break;
        }
    }

    private void withdrawalList() {
        String url = "/api" + "/m1" + "/withdrawal" + "/list";
        RequestParam requestParam = new RequestParam();
        requestParam.putInt("page", page);
        HashMap<String, Object> map = requestParam.getMap();


        OkHttpHelper.getInstance().post_(this, url, map, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolling back keeps the counter on the last page that loaded, so the next
                // load-more asks for the same page again; for example, a failed page 3 returns the
                // counter to 2, and the next pull requests 3.
                if (page > 1) {
                    page--;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onSuccess(Response response, String data) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                LogUtils.e(data);
                Gson gson = new Gson();
                WithRecordBean withRecordBean = GsonUtils.gsonFrom(data, WithRecordBean.class);

                // A non-zero code changes nothing beyond the indicators that were already stopped.
                if (withRecordBean.getCode() == 0) {
                    data1 = withRecordBean.getData();

                    // A refresh starts over, so earlier records are dropped before the first page
                    // is added.
                    if (page == 1) {
                        dataBeanList.clear();
                    }
                    dataBeanList.addAll(data1);

                    // When nothing has accumulated, jsonBeanList keeps its previous rows, except on
                    // page 1, where it is emptied.
                    if (dataBeanList.size() != 0 || page == 1) {


                        // Rebuilds the full list: after page 1 with 10 rows and page 2 with 5
                        // rows, jsonBeanList holds all 15.
                        setJsonBeanData();
                    }
                    recordAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // Same rollback as onFailure, for a reply that the helper reports as an error.
                if (page > 1) {
                    page--;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                LogUtils.e(errorMsg);
            }
        });
    }


    /**
     * Copies fields from each record into a display row in place: created_at becomes the date,
     * state_code the state and order_id the order number, while money, status and uid carry over
     * under their own names.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBean = new JsonBeanRecycler();

            jsonBean.setMoney(dataBeanList.get(i).getMoney());
            jsonBean.setDate(dataBeanList.get(i).getCreated_at());
            jsonBean.setState(dataBeanList.get(i).getState_code());
            jsonBean.setStatus(dataBeanList.get(i).getStatus());
            jsonBean.setOrderno(dataBeanList.get(i).getOrder_id());
            jsonBean.setUid(dataBeanList.get(i).getUid());

            jsonBeanList.add(jsonBean);
        }

        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        page = 1;
       withdrawalList();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request so that the callback sees the page being loaded; the failure
        // callbacks undo the step.
        page++;
      withdrawalList();
    }
}
