/*
 * Shows a paged, month-filtered list of earnings records in a RecyclerView, with pull-to-refresh
 * and load-more. The month text in tvData is both what the user sees and the filter sent to the
 * presenter, so every query reads it back from that view. Every query goes through getEarnQuery:
 * initData, the month picker, onRefresh and onLoadMore each set page and then call it. Its
 * callback turns the returned beans into rows in jsonBeanList, a list the adapter shares.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BasePresenter;
import apst.to.mig.android_orderedmore2_apst.bean.EarnQueryBean;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.EarningQueryAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.DividerItemDecoration;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ba.se.mvp.base.dialog.YearMonthDayDialog;
import com.ba.se.mvp.base.utlis.MyDateUtils;

import java.util.ArrayList;
import java.util.List;

public class EarninQueryActivity extends BaseActivity<HomePresenter> implements View.OnClickListener,OnRefreshListener,OnLoadMoreListener{
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.rel_data)
    RelativeLayout relData;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * This list is handed to the adapter by reference, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private EarningQueryAdapter earningQueryAdapter;
    /**
     * One-based page number sent with each query; page 1 means the list is rebuilt rather than
     * appended to.
     */
    private int page=1;
    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_earnin_query;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.as_sycx);
    }

    @Override
    public void initData() {
        // The default filter is the current month in year-month form, the same shape the picker
        // writes back at the month selection below.
        String currentTime = MyDateUtils.getCurrentTime("yyyy-MM");
        tvData.setText(currentTime);
        getEarnQuery();
        earningQueryAdapter = new EarningQueryAdapter(this, jsonBeanList, R.layout.item_earning_query);
        recyclerView.setAdapter(earningQueryAdapter);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
        relData.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_left_finish:
                finish();
                break;
            case R.id.rel_data:
                YearMonthDayDialog yearMonthDayDialog = new YearMonthDayDialog(this);
                yearMonthDayDialog.setTitleNumber(1);
                yearMonthDayDialog.setOnTimePickerListener(new YearMonthDayDialog.onTimePickerListener() {
                    @Override
                    public void onClickSave(String year, String month, String day, String hour, String minute) {
                        // A new month makes the rows already loaded stale, so paging restarts at 1
                        // before querying.
                        tvData.setText(year+"-"+month);
                        page=1;
                        getEarnQuery();
                    }
                });
                break;
        }
    }
    private void getEarnQuery() {
        String sDate = tvData.getText().toString().trim();
        getPresenter().getEarnQuery(swipeToLoadLayout, sDate, page, new BasePresenter.OnUIThreadListener() {
            @Override
            public void onResult(Object result, Object object) {
                // The first page replaces the list and any later page is appended. After a refresh
                // and two load-mores, the list holds pages 1, 2 and 3 in that order.
                if(page==1){
                    jsonBeanList.clear();
                }
                // The second callback argument is cast to the bean list without a check, so the
                // presenter must pass that type here.
                List<EarnQueryBean.DataBeanX.DataBean> dataBeans = (List<EarnQueryBean.DataBeanX.DataBean>)object;
                for (int i = 0; i < dataBeans.size(); i++) {
                    EarnQueryBean.DataBeanX.DataBean dataBean = dataBeans.get(i);
                    JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                    jsonBeanRecycler.setCount(dataBean.getTitle());
                    jsonBeanRecycler.setDate(dataBean.getCreate_time());
                    jsonBeanRecycler.setSum(dataBean.getNum());
                    jsonBeanList.add(jsonBeanRecycler);
                }
                earningQueryAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onRefresh() {
        page=1;
        getEarnQuery();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before the result arrives; the current filter month is reused.
        page++;
        getEarnQuery();
    }
}
