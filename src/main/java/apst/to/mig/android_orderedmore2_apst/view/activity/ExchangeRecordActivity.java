/*
 * Shows a list of records in a RecyclerView inside a SwipeToLoadLayout, with pull-to-refresh and
 * load-more. Every request goes through requestPointLogs with the current page and a new
 * ResultData. Replies build up raw rows in dataBeanList, and setJsonBeanData turns these into
 * jsonBeanList, the list given to RecordAdapter, before notifying the adapter. page is shared
 * state: onRefresh resets it to 1, onLoadMore advances it, and ResultData reads it to choose
 * between replacing and appending, stepping it back when a later page brings nothing.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BasePresenter;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.bean.RecordBean;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.RecordAdapter;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordActivity extends BaseActivity<HomePresenter> implements OnLoadMoreListener, OnRefreshListener{
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private RecordAdapter recordAdapter;
    /**
     * 1-based page of the latest request. Only ResultData decrements it, and never below 1.
     */
    int page = 1;
    /**
     * Display rows handed to RecordAdapter; setJsonBeanData rebuilds this same list in place.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * All rows received since the last page-1 reply, in arrival order.
     */
    private List<RecordBean.DataBean> dataBeanList  = new ArrayList<>();
    @Override
    public HomePresenter getPresenter() {
        // Each call builds a new HomePresenter for this activity.
        return new HomePresenter(this);
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.dhjl));
    }

    @Override
    public int getLayout() {
        return R.layout.activity_exchange_record;
    }

    @Override
    public void initData() {
        initRecyclerView();

    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        recordAdapter = new RecordAdapter(ExchangeRecordActivity.this,jsonBeanList, R.layout.exchange_record_item);
        recyclerView.setAdapter(recordAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        // The first load asks for page 1, so its reply replaces the still-empty lists.
        getPresenter().requestPointLogs(page,swipeToLoadLayout,new ResultData());

    }

    @Override
    public void onLoadMore() {
        page++;
        // If this page comes back empty or fails, the lists stay as they were and page goes back.
        getPresenter().requestPointLogs(page,swipeToLoadLayout,new ResultData());
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Example: after three pages, refreshing sets page to 1, and the reply replaces all three
        // pages of rows with page 1's rows; an empty reply clears the list.
        getPresenter().requestPointLogs(page,swipeToLoadLayout,new ResultData());
    }

    public class ResultData implements BasePresenter.OnUIThreadListener {
        /**
         * result must be a Boolean, since a null fails on unboxing, and when it is true, object
         * must be a RecordBean.
         */
        @Override
        public void onResult(Object result,Object object) {
            // A reply is judged by page's value when it arrives. On page 1 the accumulated rows
            // are replaced; later pages append. Null or empty data changes nothing, except on
            // page 1, where the rows are cleared; a later page is asked for again next time, as
            // is one whose request failed (result false).
            if (!(Boolean) result) {
                if (page > 1) {
                    page--;
                }
                return;
            }
            RecordBean recordBean = (RecordBean) object;
            List<RecordBean.DataBean> data = recordBean.getData();
            // Example: pages 1 and 2 hold 20 rows, and load-more asks for page 3. If 5 rows come
            // back, dataBeanList grows to 25 and the display list is rebuilt with all 25.
            if (data != null && data.size() != 0) {
                if (page==1){
                    dataBeanList.clear();
                }
                dataBeanList.addAll(data);
                if (dataBeanList.size()!=0) {
                    setJsonBeanData();
                }
            } else if (page == 1) {
                dataBeanList.clear();
                setJsonBeanData();
            } else {
                page--;
            }
        }
    }

    /**
     * Rebuilds the whole display list from dataBeanList, copying points, status and time (as date)
     * for each row, then tells the adapter that everything changed. An empty dataBeanList leaves
     * the display list empty.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBean = new JsonBeanRecycler();
            jsonBean.setPoints(dataBeanList.get(i).getPoints());
            jsonBean.setStatus(dataBeanList.get(i).getStatus());
            jsonBean.setDate(dataBeanList.get(i).getTime());
            jsonBeanList.add(jsonBean);
        }
        recordAdapter.notifyDataSetChanged();
    }
}
