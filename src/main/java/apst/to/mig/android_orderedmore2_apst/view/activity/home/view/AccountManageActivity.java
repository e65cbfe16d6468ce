/*
 * Lets the user pick a time period from a list supplied by the server, then submit an amount with
 * a six-digit password against that period. initData asks the presenter for the period list and
 * builds the adapter over jsonBeanList; the presenter's callback fills that list and refreshes the
 * adapter. Tapping a row stores its name in mDay and marks only that row as selected. Tapping
 * confirm checks the inputs and sends them with mDay and type. The history link opens
 * AccountManageHistoryActivity.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BasePresenter;
import apst.to.mig.android_orderedmore2_apst.bean.AccountBasBean;
import apst.to.mig.android_orderedmore2_apst.bean.BuyMoneyListBean;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.AccountManageryAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.BaseRecyclerViewAdapter;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;
import apst.to.mig.android_orderedmore2_apst.view.activity.home.HomePresenter;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AccountManageActivity extends BaseActivity<HomePresenter> implements View.OnClickListener, BaseRecyclerViewAdapter.onItemClickLIstener {

    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_history)
    TextView tv_history;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ed_number)
    EditText edNumber;
    @BindView(R.id.ed_paw)
    EditText edPaw;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    private AccountManageryAdapter accountManageryAdapter;

    /**
     * Shared by the period callback, which appends rows, and onItemClick, which reads rows and
     * marks them; the adapter holds this same list instance.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Set only in onItemClick, from the tapped row's name, which is the period's day value; it
     * stays null until a row is tapped, and getSureBuyMoney rejects a submit while it is empty.
     */
    private String mDay;//时间
    /**
     * Sent unchanged as the type argument of getHelpGive; nothing in this class changes it.
     */
    private String type = "0"; //转入

    @Override
    public HomePresenter bindPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_account_manager;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.as_zhlc);

    }

    @Override
    public void initData() {
        getBuyMoneyList();

        // The adapter wraps the list that getBuyMoneyList fills, so appended rows appear after
        // notifyDataSetChanged.
        accountManageryAdapter = new AccountManageryAdapter(this, jsonBeanList, R.layout.new_manager);
        recyclerView.setAdapter(accountManageryAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Row taps come back to onItemClick with the tapped position.
        accountManageryAdapter.setOnItemClickListener(this);
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        tv_history.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here fall through and nothing happens.
        switch (view.getId()) {
            case R.id.rel_left_finish:
                finish();
                break;

            case R.id.tv_history:
                Intent intent = new Intent(this, AccountManageHistoryActivity.class);
                startActivity(intent);
                break;

            case R.id.tv_ok://确认
                getSureBuyMoney();
                break;
        }
    }

    /**
     * 获取购买理财账户时间段
     */
    public void getBuyMoneyList() {
        getPresenter().getBuyMoneyList(new BasePresenter.OnUIThreadListener() {
            @Override
            public void onResult(Object result, Object object) {
                // The period list arrives as the second callback argument; the first argument is
                // not used.
                List<BuyMoneyListBean.DataBean> dataBeans = (List<BuyMoneyListBean.DataBean>) object;
                // Maps each period onto a row bean: day to name, return percent to count, all_num
                // to sum, other_num to content, residue_num to date, status to state.
                for (int i = 0; i < dataBeans.size(); i++) {
                    BuyMoneyListBean.DataBean dataBean = dataBeans.get(i);

                    JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                    jsonBeanRecycler.setName(dataBean.getDay());
                    jsonBeanRecycler.setCount(dataBean.getReturn_percent());
                    jsonBeanRecycler.setSum(dataBean.getAll_num());
                    jsonBeanRecycler.setContent(dataBean.getOther_num());
                    jsonBeanRecycler.setDate(dataBean.getResidue_num());
                    jsonBeanRecycler.setState(dataBean.getStatus());

                    jsonBeanList.add(jsonBeanRecycler);
                    // The adapter is notified inside the loop, once per appended row, so three
                    // periods cause three refreshes.
                    accountManageryAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 点确定
     */
    public void getSureBuyMoney() {

        // Both inputs are trimmed, so input made only of spaces counts as empty.
        String sNumber = edNumber.getText().toString().trim();
        String sPaw = edPaw.getText().toString().trim();

        // The checks run in order and only the first one that fails shows a message: empty amount,
        // empty password, password length other than six, then no period chosen. For example,
        // amount "10" with password "12345" stops at the length check.
        if (TextUtils.isEmpty(sNumber)) {
            ToastUtils.show(this, R.string.as_qsrbzsl);
        } else if (TextUtils.isEmpty(sPaw)) {
            ToastUtils.show(this, R.string.as_qsrmima);
        } else if (sPaw.length() != 6) {
            ToastUtils.show(this, R.string.sex_password);
        } else if (TextUtils.isEmpty(mDay)) {
            ToastUtils.show(this, R.string.as_qxzlc);
        } else {
            // The first and fourth arguments are empty strings, type is "0", and mDay is the name
            // of the row tapped most recently.
            getPresenter().getHelpGive("", sNumber, sPaw, "", type, mDay, new BasePresenter.OnUIThreadListener() {
                @Override
                public void onResult(Object result, Object object) {
                    AccountBasBean accountBasBean = (AccountBasBean) object;
                    AccountBasBean.DataBean data = accountBasBean.getData();

                    // The sticky refresh event is posted only when the response carries a non-null
                    // data part.
                    if (data != null) {
                        EventBus.getDefault().postSticky(new MessageEvents("request_userInfo", "shop_gold_coin"));//刷新本地用户信息
                    }

                    // Both fields are cleared whenever the callback runs, even if data was null,
                    // so a second submit needs fresh input.
                    edNumber.setText("");
                    edPaw.setText("");

                }
            });
        }
    }

    @Override
    public void onItemClick(int position) {
        // Selection is single: the loop sets selected to true only at position and to false on
        // every other row, then one full refresh redraws them all.
        JsonBeanRecycler jsonBeanRecycler = jsonBeanList.get(position);
        mDay = jsonBeanRecycler.getName();
        for (int i = 0; i < jsonBeanList.size(); i++) {
            JsonBeanRecycler jsonBean = jsonBeanList.get(i);
            if (i == position) {
                jsonBean.setSelected(true);
            } else {
                jsonBean.setSelected(false);
            }
        }
        accountManageryAdapter.notifyDataSetChanged();
    }
}
