/*
 * Shows a paged list of recharge records fetched through HomePresenter, with pull-to-refresh and
 * load-more. initData sets the fixed Chinese title and column labels, requests the current page,
 * and then initRecyclerView attaches an adapter over jsonBeanList and registers this activity as
 * the refresh and load-more listener. Each successful response is appended to dataBeanList, or
 * replaces it on page 1, and setJsonBeanData rebuilds the display list from everything loaded so
 * far. The shared page counter moves forward on load-more, resets to 1 on refresh, and steps back
 * when a later page comes back with a non-zero code.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BasePresenter;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.bean.RechargeHistoryBean;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.RechargeHistoryAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.DividerItemDecoration;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class RechargeHistoryActivity extends BaseActivity<HomePresenter> implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.rel_left_finish)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe_target)
    RecyclerView mRecycleView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    private RechargeHistoryAdapter recordAdapter;
    /**
     * Records from the most recent successful response only, before they are merged into
     * dataBeanList.
     */
    private List<RechargeHistoryBean.DataBean.ListBean> data1;
    /**
     * One-based page number sent with every request; onLoadMore raises it before asking, and a
     * failed later page lowers it again.
     */
    private int page = 1;
    /**
     * The adapter keeps this exact list, so it is cleared and refilled in place and never
     * reassigned.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Every record loaded so far across pages, in arrival order; setJsonBeanData derives the
     * displayed rows from it.
     */
    private List<RechargeHistoryBean.DataBean.ListBean> dataBeanList = new ArrayList<>();

    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_with_dra_record;
    }

    @Override
    public void initView() {
        rlTitle.setOnClickListener(this);
    }

    @Override
    public void initData() {
        tvTitle.setText("充值记录");
        tvDate.setText("充值日期");
        tvMoney.setText("充值金额(元)");
        withdrawalList();
        initRecyclerView();
    }

    /**
     * 初始化Adapter
     */
    private void initRecyclerView() {
        // The adapter is given the same jsonBeanList instance that setJsonBeanData refills, so
        // notifyDataSetChanged alone is enough to show new rows.
        recordAdapter = new RechargeHistoryAdapter(this, jsonBeanList, R.layout.withdra_record_layout);
        mRecycleView.setAdapter(recordAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.addItemDecoration(new DividerItemDecoration(this, 1));
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        // Registering this activity routes swipe-down to onRefresh and swipe-up to onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * 获取充值历史列表
     */
    private void withdrawalList() {
        getPresenter().getRechargeHistory(swipeToLoadLayout, page, new BasePresenter.OnUIThreadListener() {
            @Override
            public void onResult(Object object, Object object1) {
                // The response arrives in the second callback argument; the first is not used
                // here.
                RechargeHistoryBean rechargeHistoryBean = (RechargeHistoryBean) object1;
                // Only code 0 updates the lists; any other code leaves the rows already shown as
                // they are.
                if (rechargeHistoryBean.getCode() == 0) {
                    data1 = rechargeHistoryBean.getData().getList();
                    // Page 1 replaces the accumulated records, so a refresh does not append
                    // duplicates of rows already shown.
                    if (page == 1) {
                        dataBeanList.clear();
                    }
                    dataBeanList.addAll(data1);
                    // When nothing has been loaded at all, the display list is emptied so the
                    // adapter shows no rows.
                    if (dataBeanList.size() != 0) {
                        setJsonBeanData();
                    } else {
                        jsonBeanList.clear();
                    }
                    recordAdapter.notifyDataSetChanged();
                } else if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * Rebuilds the display rows from scratch from all accumulated records, mapping change_recharge
     * to money, created_at to date and type to status, one row per record in the same order.
     */
    private void setJsonBeanData(){
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBean = new JsonBeanRecycler();
            jsonBean.setMoney(dataBeanList.get(i).getChange_recharge());
            jsonBean.setDate(dataBeanList.get(i).getCreated_at());
            jsonBean.setStatus(dataBeanList.get(i).getType());
            jsonBeanList.add(jsonBean);
        }
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View view) {
        // Only the title bar's back area is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.rel_left_finish:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Advances to the next page; withdrawalList appends its records if the request succeeds.
        page++;
        withdrawalList();
    }

    @Override
    public void onRefresh() {
        // Restarting at page 1 makes the response handler clear the accumulated records before
        // adding the new ones.
        page = 1;
        withdrawalList();
    }
}
