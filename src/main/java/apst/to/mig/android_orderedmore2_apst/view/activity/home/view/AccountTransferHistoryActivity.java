/*
 * Shows a paged list of transfer records for one month. The month text in tvData also serves as
 * the query date: it starts at the current yyyy-MM and changes through the date picker.
 * getTransationList sends that date and the page field to the presenter. Its callback turns each
 * record into a JsonBeanRecycler row in the list the adapter draws from. Refresh and a new month
 * reset page to 1 so the list is rebuilt, while load-more increments page so rows are appended.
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
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ba.se.mvp.base.dialog.YearMonthDayDialog;
import com.ba.se.mvp.base.utlis.MyDateUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountTransferHistoryActivity extends BaseActivity<HomePresenter>
        implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rel_data)
    RelativeLayout relData;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * The adapter draws from this list; the callback changes it in place and then notifies the
     * adapter.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private TransactionHistoryAdapter transactionHistoryAdapter;
    /**
     * Page numbers start at 1; refresh and a month change reset it, and load-more increments it.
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
        tvTitle.setText(R.string.as_zzmx);
    }

    @Override
    public void initData() {
        // 默认显示当月时间
        String currentTime = MyDateUtils.getCurrentTime("yyyy-MM");
        tvData.setText(currentTime);
        getTransationList();
        transactionHistoryAdapter = new TransactionHistoryAdapter(this, jsonBeanList, R.layout.item_transaction_history);
        recyclerView.setAdapter(transactionHistoryAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Pull-to-refresh and load-more both call back into this activity, which adjusts page
        // before it requests again.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
        relData.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_left_finish:
                finish();
                break;
            case R.id.rel_data:
                YearMonthDayDialog yearMonthDayDialog = new YearMonthDayDialog(this);
                yearMonthDayDialog.setTitleNumber(1);
                yearMonthDayDialog.setOnTimePickerListener(new YearMonthDayDialog.onTimePickerListener() {
                    @Override
                    public void onClickSave(String year, String month, String day, String hour, String minute) {
                        // Year and month are joined as year-month to match the initial value's
                        // form, and the list restarts at page 1 for the new month.
                        tvData.setText(year + "-" + month);
                        page = 1;
                        getTransationList();
                    }
                });

                break;

        }
    }

    private void getTransationList() {
        // 请求帮助记录
        String sDate = tvData.getText().toString().trim();
        getPresenter().getAccountTransferHistory(swipeToLoadLayout, sDate, page,
                new BasePresenter.OnUIThreadListener() {
                    @Override
                    public void onResult(Object result, Object object) {
                        AccountManageHistoryBean hIstoryBean = (AccountManageHistoryBean) object;
                        AccountManageHistoryBean.DataBeanX beanData = hIstoryBean.getData();
                        List<AccountManageHistoryBean.DataBeanX.DataBean> data = beanData.getData();

                        // Example: page 1 returns 10 rows and the list holds 10, load-more asks
                        // for page 2 and 10 more make 20, then a refresh clears and the list holds
                        // the first 10 again.
                        if (page == 1) {
                            jsonBeanList.clear();
                        }
                        // A null or empty page appends nothing, but page stays advanced, so the
                        // next load-more asks for the page after it.
                        if (data != null && data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                AccountManageHistoryBean.DataBeanX.DataBean dataBean = data.get(i);
                                JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                                // Each record maps portrait to the image, title to the content,
                                // created_time to the date and num to the sum.
                                jsonBeanRecycler.setImageUrl(dataBean.getPortrait());
                                jsonBeanRecycler.setContent(dataBean.getTitle());
                                jsonBeanRecycler.setDate(dataBean.getCreated_time());
                                jsonBeanRecycler.setSum(dataBean.getNum());
                                jsonBeanList.add(jsonBeanRecycler);
                            }
                        }

                        // The whole list is redrawn, because rows may have been cleared as well as
                        // added.
                        transactionHistoryAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1, so the callback clears the old rows before adding new ones.
        page = 1;
        getTransationList();
    }

    @Override
    public void onLoadMore() {
        // Load-more keeps the existing rows, and the callback appends the next page to them.
        page++;
        getTransationList();
    }
}
