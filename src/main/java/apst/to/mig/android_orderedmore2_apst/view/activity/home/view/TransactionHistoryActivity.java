/*
 * Shows one month's transactions: income and outcome totals, plus a paged list of entries for the
 * month held in the tvData label. initData fills the label with the current month, wires the
 * adapter and swipe listeners, and loads page 1. Refresh and a month change reset page to 1,
 * load-more increments it, and every path calls getTransationList with the label text and the
 * current page. The result either replaces the shared list (page 1) or appends to it, and the
 * adapter then redraws.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BasePresenter;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.bean.TransationHIstoryBean;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.TransactionHistoryAdapter;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ba.se.mvp.base.dialog.YearMonthDayDialog;
import com.ba.se.mvp.base.utlis.MyDateUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TransactionHistoryActivity extends BaseActivity<HomePresenter> implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.rel_sr)
    RelativeLayout relSr;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.tv_sr)
    TextView tvSr;
    @BindView(R.id.tv_zc)
    TextView tvZc;
    @BindView(R.id.lin_two)
    LinearLayout linTwo;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.rel_data)
    RelativeLayout relData;
    @BindView(R.id.tv_getMoney)
    TextView tvGetMoney;
    @BindView(R.id.tv_giveMoney)
    TextView tvGiveMoney;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private TransactionHistoryAdapter transactionHistoryAdapter;

    /**
     * The adapter was built on this instance, so it is only cleared and appended to, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();


    /**
     * One-based page number sent with each request; a value of 1 makes the next result replace the
     * list instead of extending it.
     */
    private int page = 1;

    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_transaction_history;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The label text is the month sent with every request, so this yyyy-MM value is the
        // initial filter.
        String currentTime = MyDateUtils.getCurrentTime("yyyy-MM");
        tvData.setText(currentTime);
        transactionHistoryAdapter = new TransactionHistoryAdapter(this, jsonBeanList, R.layout.item_transaction_history);
        recyclerView.setAdapter(transactionHistoryAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Runs after the listeners are set, loading page 1 for the current month.
        getTransationList();
    }

    @Override
    public void initListener() {
        rlFinish.setOnClickListener(this);
        relData.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.rel_data:
                // On save, the label becomes year + "-" + month and the list reloads from page 1;
                // the day, hour and minute values are ignored.
                YearMonthDayDialog yearMonthDayDialog = new YearMonthDayDialog(this);
                yearMonthDayDialog.setTitleNumber(1);
                yearMonthDayDialog.setOnTimePickerListener(new YearMonthDayDialog.onTimePickerListener() {
                    @Override
                    public void onClickSave(String year, String monthOfYear, String dayOfMonth, String hour, String minute) {
                        tvData.setText(year + "-" + monthOfYear);
                        page = 1;
                        getTransationList();
                    }
                });
                break;
        }
    }


    private void getTransationList() {
        // The label is the only source of the month filter, so whatever text it holds is sent
        // as-is.
        String sDate = tvData.getText().toString().trim();
        getPresenter().getTransationList(swipeToLoadLayout, sDate, page, new BasePresenter.OnUIThreadListener() {
            @Override
            public void onResult(Object result, Object object) {
                // The result's object is cast to TransationHIstoryBean, and the income and outcome
                // totals are overwritten on every page, not only on page 1.
                TransationHIstoryBean hIstoryBean = (TransationHIstoryBean) object;

                TransationHIstoryBean.DataBeanX beanData = hIstoryBean.getData();

                String income = beanData.getIncome();
                String outcome = beanData.getOutcome();
                tvGetMoney.setText(income);
                tvGiveMoney.setText(outcome);
                // Page 1 clears before adding, so a refresh or month change replaces the list;
                // page 2 and later append after the rows already shown.
                if (page == 1) {
                    jsonBeanList.clear();
                }
                List<TransationHIstoryBean.DataBeanX.DataBean> data = beanData.getData();
                // With null or empty data nothing is added, but the adapter is still notified, so
                // a cleared list shows as empty.
                if (data != null && data.size() > 0) {

                    for (int i = 0; i < data.size(); i++) {
                        TransationHIstoryBean.DataBeanX.DataBean dataBean = data.get(i);
                        JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                        jsonBeanRecycler.setImageUrl(dataBean.getPortrait());
                        jsonBeanRecycler.setContent(dataBean.getTitle());
                        jsonBeanRecycler.setDate(dataBean.getCreated_time());
                        jsonBeanRecycler.setSum(dataBean.getNum());
                        // StringUtils.isEmpty treats null and "" alike; the addresses are copied
                        // only when present, otherwise the record keeps its default value.
                        if (!StringUtils.isEmpty(dataBean.getTo_address())) {
                            jsonBeanRecycler.setToAddress(dataBean.getTo_address());
                        }
                        if (!StringUtils.isEmpty(dataBean.getFrom_address())) {
                            jsonBeanRecycler.setFromAddress(dataBean.getFrom_address());
                        }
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
        // Increments before the request, so the first load-more asks for page 2.
        page++;
        getTransationList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
