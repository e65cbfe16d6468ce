/*
 * Shows the wallet log as a paged list. initData attaches AccountDetailAdapter to jsonBeanList and
 * fetches page 1, and the swipe layout's refresh and load-more listeners set page before calling
 * getLogs again. getLogs posts the page number; on success it turns each returned log into a
 * JsonBeanRecycler row in that shared list and redraws. Each result callback stops both swipe
 * indicators, and after a load-more each failure path lowers page again.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.AccountDetailAdapter;
import apst.to.mig.android_orderedmore2_apst.utils.ToastUtils;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ba.se.mvp.base.gson.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The wallet's transaction details (from MoneyActivity): every movement of the balance, newest
 * first, from "/api/m1/wallet/logs", labelled by its state as AccountDetailAdapter does. Refresh
 * reloads page 1 and load-more appends the next page.
 */
public class AccountDetailActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    /** The reply of "/api/m1/wallet/logs"; success is code 0. */
    static class WalletLogBean {
        int code;
        String msg;
        /**
         * Stays null when the reply carries no data; then nothing is added, though a page 1 reply
         * has still cleared the list.
         */
        List<Log> data;

        static class Log {
            int state;
            String name;
            String money;
            String created_at;
        }
    }

    private RelativeLayout relLeftFinish;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private AccountDetailAdapter adapter;
    /**
     * Handed to the adapter once in initData; getLogs only clears and appends to this same list.
     */
    private final List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * The page getLogs requests; onRefresh resets it to 1 and onLoadMore raises it before the
     * request goes out.
     */
    private int page = 1;

    @Override
    public int getLayout() {
        return R.layout.activity_account_detail;
    }

    @Override
    public void initView() {
        relLeftFinish = (RelativeLayout) findViewById(R.id.rel_left_finish);
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.wallet_account_detail);
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void initData() {
        adapter = new AccountDetailAdapter(1, this, jsonBeanList, R.layout.item_transaction_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        getLogs();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rel_left_finish) {
            finish();
        }
    }

    /**
     * Fetches the page held in page: page 1 replaces the list, and any later page is appended to
     * it.
     */
    private void getLogs() {
        RequestParam requestParam = new RequestParam();
        requestParam.putInt("page", page);
        HashMap<String, Object> map = requestParam.getMap();
        OkHttpHelper.getInstance().post_(this, "/api/m1/wallet/logs", map, new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the load-more increment so the same page is asked for again next time: if
                // page 3 fails, page returns to 2 and the next load-more requests 3 again. Page 1
                // stays at 1.
                if (page > 1) {
                    page--;
                }
                // Both are stopped because one callback serves refresh and load-more alike.
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onSuccess(Response response, String data) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                WalletLogBean bean = GsonUtils.gsonFrom(data, WalletLogBean.class);
                // A nonzero code is treated like a failure: page is rolled back, the server's msg
                // is shown and the list is left as it was.
                if (bean.code != 0) {
                    if (page > 1) {
                        page--;
                    }
                    ToastUtils.show(AccountDetailActivity.this, bean.msg);
                    return;
                }
                // Only page 1 clears, so a refresh drops the old rows while a load-more keeps
                // earlier pages ahead of the new ones.
                if (page == 1) {
                    jsonBeanList.clear();
                }
                if (bean.data != null) {
                    for (WalletLogBean.Log log : bean.data) {
                        JsonBeanRecycler row = new JsonBeanRecycler();
                        row.setState(log.state);
                        row.setName(log.name);
                        row.setMoney(log.money);
                        row.setDate(log.created_at);
                        jsonBeanList.add(row);
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                if (page > 1) {
                    page--;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                ToastUtils.show(AccountDetailActivity.this, errorMsg);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Reset first so onSuccess sees page 1 and clears the list.
        page = 1;
        getLogs();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; getLogs lowers it again if this page does not arrive.
        page++;
        getLogs();
    }
}
