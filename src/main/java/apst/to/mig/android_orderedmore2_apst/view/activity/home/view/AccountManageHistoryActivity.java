/*
 * Shows a paged list of account records for the year-month displayed in tvData. That text is also
 * the query key: initData sets it to the current month, the picker's save callback replaces it,
 * and getTransationList reads it back and sends it with page to the presenter. Refresh and a new
 * month reset page to 1, so the results replace the rows; load-more advances page, so the results
 * are appended.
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
import apst.to.mig.android_orderedmore2_apst.bean.AccountManageHistoryBean;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.TransactionHistoryAdapter;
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

public class AccountManageHistoryActivity extends BaseActivity<HomePresenter> implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.rel_data)
    RelativeLayout relData;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;

    private TransactionHistoryAdapter transactionHistoryAdapter;

    /**
     * Shared row list, cleared only when a page-1 result arrives.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();

    /**
     * Page number starting at 1, sent with each request.
     */
    private int page = 1;

    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_account_manage_history;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.as_gmjl);

    }

    @Override
    public void initData() {
        // Uses yyyy-MM form, the same year-month shape that the picker callback writes back, so
        // the first request queries the current month.
        String currentTime = MyDateUtils.getCurrentTime("yyyy-MM");
        tvData.setText(currentTime);

        getTransationList();

        // The adapter wraps the list that the request callback fills.
        transactionHistoryAdapter = new TransactionHistoryAdapter(this, jsonBeanList, R.layout.item_transaction_history);
        recyclerView.setAdapter(transactionHistoryAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));

        // This activity handles both swipe gestures, in onRefresh and onLoadMore.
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
            case R.id.rel_data:
                YearMonthDayDialog yearMonthDayDialog = new YearMonthDayDialog(this);
                yearMonthDayDialog.setTitleNumber(1);
                yearMonthDayDialog.setOnTimePickerListener(new YearMonthDayDialog.onTimePickerListener() {
                    @Override
                    public void onClickSave(String year, String month, String day, String hour, String minute) {
                        tvData.setText(year+"-"+month);

                        page = 1;

                        getTransationList();
                    }
                });


                break;

            case R.id.rel_left_finish:
                finish();
                break;
        }
    }

    /**
     * 获取账幕管理记录
     */
    private void getTransationList() {
        // The date is read at call time, so the request always uses the month currently shown.
        String sDate = tvData.getText().toString().trim();

        // The swipe layout is passed to the presenter along with the date and page.
        getPresenter().getAccountManageHistory(swipeToLoadLayout,sDate, page, new BasePresenter.OnUIThreadListener() {
            @Override
            public void onResult(Object result, Object object) {
                AccountManageHistoryBean hIstoryBean = (AccountManageHistoryBean) object;
                AccountManageHistoryBean.DataBeanX beanData = hIstoryBean.getData();
                // The records sit in the list nested inside the response's data part.
                List<AccountManageHistoryBean.DataBeanX.DataBean> data = beanData.getData();


                // Page 1 clears the list before adding, so a refresh or a month change replaces
                // the rows. Later pages append: page 2 with 10 records after 10 existing rows
                // gives 20.
                if (page == 1){
                    jsonBeanList.clear();
                }

                // A null or empty page adds nothing, but the adapter is still notified, so a
                // cleared page 1 shows an empty list.
                if (data != null && data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        AccountManageHistoryBean.DataBeanX.DataBean dataBean = data.get(i);
                        JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                        // Maps portrait to image URL, title to content, created time to date, and
                        // num to sum.
                        jsonBeanRecycler.setImageUrl(dataBean.getPortrait());
                        jsonBeanRecycler.setContent(dataBean.getTitle());
                        jsonBeanRecycler.setDate(dataBean.getCreated_time());
                        jsonBeanRecycler.setSum(dataBean.getNum());

                        jsonBeanList.add(jsonBeanRecycler);
                    }
                }

                transactionHistoryAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onRefresh() {
        page = 1;
        getTransationList();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so with page 1 shown the next call asks for page 2; page
        // stays advanced even if that page comes back empty.
        page++;
        getTransationList();
    }
}
