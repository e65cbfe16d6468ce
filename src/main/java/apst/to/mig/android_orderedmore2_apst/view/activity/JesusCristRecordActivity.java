/*
 * Shows a paged history of winners grouped by date, loaded with pull-to-refresh and load-more.
 * Refresh and load-more adjust page and then call loteryHistory, which posts page and pagesize to
 * the lottery-history endpoint. On a successful response the returned days replace dataList on
 * page 1 or are appended to it on later pages. They are then flattened into one row per winner in
 * mData, which the adapter built in initViewOper displays. Failed or rejected requests stop the
 * spinners and undo a load-more increment of page.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.JesusRecordBean;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.JesusRecordAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.FooterView;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.HeaderView;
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

public class JesusCristRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.left1)
    ImageView left1;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Days received so far across all loaded pages; a page 1 response resets it.
     */
    private List<JesusRecordBean.DataBean> dataList = new ArrayList<>();
    private JesusRecordAdapter adapter;
    /**
     * Flat rows handed to the adapter; this list object is cleared and refilled, never replaced.
     */
    private List<JsonBeanRecycler> mData = new ArrayList<>();
    /**
     * One-based page number sent with each request. onRefresh sets it to 1, onLoadMore raises it,
     * and failures lower it again without going below 1.
     */
    private int page=1;
    private int pagesize=20;
    private List<JesusRecordBean.DataBean> data1;

    @Override
    public int getLayout() {
        return R.layout.activity_jesus_crist_record;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        tltle1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Builds the request form from the current page and pagesize fields, so callers must set page
     * before calling.
     */
    private void loteryHistory() {
        String url = "/api/m1/jesus-apply/lottery-history";
        RequestParam par = new RequestParam();
        par.putInt("page",page);
        par.putInt("pagesize",pagesize);
        HashMap<String, Object> map2 = par.getMap();
        OkHttpHelper.getInstance().post_(this, url, map2, new BaseCallback() {
            @Override
            public void onRequestBefore() {
                // Both indicators stay up while the request runs and are stopped on every
                // completion path, so no spinner is left running whatever the outcome.

            }

            @Override
            public void onFailure(Request request, Exception e) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // Rolls back the increment made by onLoadMore, so the next load-more asks for the
                // same page again; on page 1 nothing is undone.
                if (page > 1) {
                    page--;
                }

            }

            @Override
            public void onSuccess(Response response, String data) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                LogUtils.e(data);
                Gson gson = new Gson();
                JesusRecordBean reBean = GsonUtils.gsonFrom(data, JesusRecordBean.class);
                // A code of 0 is treated as success; any other code takes the same page rollback
                // as a failure.
                if (reBean.getCode() == 0) {
                    // An empty or missing day list leaves the shown rows untouched.
                    if (reBean.getData() == null || reBean.getData().size()==0){
                        return;
                    }
                    data1 = reBean.getData();
                    // A page 1 response replaces the earlier days; later pages are appended to
                    // them.
                    if (page==1){
                        dataList.clear();
                    }
                    dataList.addAll(data1);
                if (dataList.size()==0){
                    return;
                }
                    // Rows are rebuilt from every accumulated day, not just the new page. For
                    // example, day A with 2 winners and day B with 1 winner give 3 rows: A's date,
                    // "null", then B's date.
                    mData.clear();
                    for (int i = 0; i < dataList.size(); i++) {
                       List<JesusRecordBean.DataBean.ListBean> list = dataList.get(i).getList();
                        // Days without entries produce no rows, so their dates never appear.
                        if (list == null || list.size() == 0) {
                            continue;
                        }
                        for (int j = 0; j <list.size() ; j++) {
                            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                            // Only the first entry of a day shows the date
                            if (j==0){
                                jsonBeanRecycler.setDate(dataList.get(i).getDate());
                            }else {
                                // Later rows of the same day carry the literal string "null", not
                                // a Java null.
                                jsonBeanRecycler.setDate("null");
                            }
                            jsonBeanRecycler.setNickName(list.get(j).getNickname());
                            jsonBeanRecycler.setImageUrl(list.get(j).getHeadimgurl());
                            // The amount is shown as received, prefixed with the label text and
                            // the ¥ sign.
                            jsonBeanRecycler.setMoney("获得 ¥" + list.get(j).getMoney());
                              mData.add(jsonBeanRecycler);
                        }
                        }
                   adapter.notifyDataSetChanged();
                } else if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                if (page > 1) {
                    page--;
                }
                LogUtils.e(errorMsg);
            }


        });

    }


    @Override
    public void initData() {
        // initViewOper runs right after the request is started; it creates the adapter that the
        // success path notifies and registers this activity for refresh and load-more callbacks.
        loteryHistory();
        initViewOper();
    }
    private void initViewOper() {
        // The adapter receives mData itself, which onSuccess refills before calling
        // notifyDataSetChanged.
        adapter = new JesusRecordAdapter(this, mData, R.layout.item_pull_img);
        swipeTarget.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(layoutManager);
        swipeTarget.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the response replace dataList instead of appending to it.
        page = 1;
        loteryHistory();
    }

    @Override
    public void onLoadMore() {
        // Advances before the request is sent; the callbacks undo this if the request fails or
        // returns a nonzero code.
        page++;
        loteryHistory();
    }
}
