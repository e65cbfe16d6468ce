/*
 * Shows the user's transfer records as a paged list in a RecyclerView inside a SwipeToLoadLayout.
 * initData sets the column headers, asks the presenter for page 1 and then builds the adapter.
 * Pull-to-refresh resets the page to 1 and load-more advances it; both go through withdrawalList.
 * Rows from every loaded page pile up in dataBeanList, and setJsonBeanData rebuilds jsonBeanList
 * from all of them. The adapter holds jsonBeanList by reference, so that list is cleared and
 * refilled in place, never replaced.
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
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.GiveDiamondHistoryAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.DividerItemDecoration;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class GiveDiamondHistoryActivity extends BaseActivity<HomePresenter> implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rel_left_finish)
    RelativeLayout rlTitle;
    @BindView(R.id.swipe_target)
    RecyclerView mRecycleView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * Built over jsonBeanList, so it sees any change made to that list once it is notified.
     */
    private GiveDiamondHistoryAdapter recordAdapter;
    /**
     * 1-based number of the page requested next; refresh sets it to 1 and load-more adds 1.
     */
    private int page = 1;
    /**
     * Rows of the most recent successful response only, before they are merged into dataBeanList.
     */
    private List<RechargeHistoryBean.DataBean.ListBean> data1;
    /**
     * The list the adapter displays; it must keep the same instance because the adapter was given
     * this reference.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Every row received since the last page-1 load, in arrival order.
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
        tvTitle.setText("转让记录");
        tvDate.setText("转让日期");
        tvMoney.setText("转让金额(元)");
        withdrawalList();
        initRecyclerView();
    }

    private void initRecyclerView() {
        //创建adapter
        recordAdapter = new GiveDiamondHistoryAdapter(this, jsonBeanList, R.layout.withdra_record_layout);
        mRecycleView.setAdapter(recordAdapter);
        //创建布局管理
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置为垂直布局，这也是默认的
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        //添加分割线
        mRecycleView.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        //添加动画
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        // This activity handles both gestures, and each one calls withdrawalList with the adjusted
        // page.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void withdrawalList() {
        // The presenter gets the swipe layout and the current page, and it hands the parsed
        // response back as the second callback argument.
        getPresenter().getGiveDiamondHistory(swipeToLoadLayout,page, new BasePresenter.OnUIThreadListener() {
            @Override
            public void onResult(Object result, Object object) {
                RechargeHistoryBean rechargeHistoryBean = (RechargeHistoryBean) object;
                // Only code 0 changes the lists; any other code leaves the screen as it was.
                if (rechargeHistoryBean.getCode() == 0){
                    data1 = rechargeHistoryBean.getData().getList();
                    // A page-1 result replaces earlier rows instead of appending. For example,
                    // after pages 1 and 2 have loaded 10 rows each, a refresh keeps only the new
                    // page 1.
                    if (page == 1) {
                        dataBeanList.clear();
                    }
                    dataBeanList.addAll(data1);
                    // When nothing has been received at all, the display list is emptied so stale
                    // rows do not remain.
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

    private void setJsonBeanData() {
        // Rebuilt from scratch from all the accumulated rows, so the work grows with the total row
        // count and not with the page size.
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBean = new JsonBeanRecycler();
            // change_recharge feeds the amount column, created_at the date and type the status.
            jsonBean.setMoney(dataBeanList.get(i).getChange_recharge());
            jsonBean.setDate(dataBeanList.get(i).getCreated_at());
            jsonBean.setStatus(dataBeanList.get(i).getType());
            jsonBeanList.add(jsonBean);
        }
        // On the success path this notify runs and withdrawalList notifies again after it returns.
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The title bar's back area closes the screen.
            case R.id.rel_left_finish:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes the next result clear dataBeanList before the new rows are
        // added.
        page = 1;
        withdrawalList();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request is sent; a non-zero response code rolls it back.
        page++;
        withdrawalList();
    }
}
