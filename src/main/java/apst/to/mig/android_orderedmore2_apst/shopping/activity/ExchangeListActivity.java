/*
 * Shows a paged ranking of hot exchange goods loaded from the server, and opens the goods detail
 * screen when a row is tapped. Each request posts the current page and a timestamp, plus a sign
 * built from those two values. Results pile up in dataBeanList, and setJsonBeanData turns them
 * into the JsonBeanRecycler rows the adapter shows. Refresh sets page back to 1, and the next good
 * response then clears the stored list. Load-more raises page first, and a failure lowers it
 * again. The adapter must exist before any response arrives, because each success notifies it.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.ExchangeListAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ExchangeListBean;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ba.se.mvp.base.gson.GsonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 热门兑换排行榜
 */

public class ExchangeListActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, ExchangeListAdapter.ClickReceiveInterFace {
    /**
     * ExchangeListActivity_ViewBinding fills these views from the layout ids in each annotation,
     * and sets them back to null when it unbinds.
     */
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
    RecyclerView recyclerview;

    /**
     * Its refreshing and loading-more flags are cleared by the success, failure and error
     * callbacks alike, so the spinner stops whatever the outcome.
     */
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * The adapter holds this list. setJsonBeanData clears and refills it in place, so the adapter
     * keeps the same reference throughout.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private ExchangeListAdapter listAdapter;
    /**
     * The 1-based page number sent to the server. onRefresh sets it to 1, onLoadMore raises it
     * before requesting, and a failed request lowers it again, but never below 1.
     */
    private int page = 1;
    /**
     * Every item received since the last good page-1 response, in arrival order. It is the single
     * source from which the visible rows are rebuilt.
     */
    private List<ExchangeListBean.DataBean> dataBeanList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_exchange_list;
    }

    @Override
    public void initView() {
        // page still holds its starting value of 1 here, so the first request fetches the first
        // page.
        tvTitle.setText("热门兑换排行榜");
        requestHotBuy();
    }

    @Override
    public void initData() {
        initRecyclerView();
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Attaches the adapter over jsonBeanList in a vertical list. It also registers this activity
     * as the listener for refresh, load-more and row taps, which is what routes those events to
     * onRefresh, onLoadMore and setOnItemClick.
     */
    private void initRecyclerView() {
        listAdapter = new ExchangeListAdapter(jsonBeanList, this);
        recyclerview.setAdapter(listAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listAdapter.setClickInterFace(this);
    }

    /**
     * The sign comes from a map holding the same timestamp and page that are then sent as form
     * fields, together with the sign, to the hotBuy endpoint.
     */
    private void requestHotBuy() {
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("timestamp", currentTimeMillis);
        md5Map.put("page", page);

        //获取Map集合中的string
        String sign = MapSortDemo.getMapSortString(md5Map);

        String url = "http://api.shop.example/mall/hotBuy";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        requestParam.putInt("page", page);

        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // This undoes the raise made by onLoadMore, so the next load-more asks for the
                // same page again. For example, a load-more at page 2 sets page to 3; if it fails,
                // page goes back to 2.
                if (page > 1) {
                    page--;
                }
                // Unbinding sets this field to null, so a response that arrives after the views
                // are released skips the UI reset.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String data) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                XLog.i("排行榜数据：" + data);
                Gson gson = new Gson();
                // A code of 0 counts as success. Any other code leaves both lists and page
                // unchanged, with no message shown.
                ExchangeListBean listBean = GsonUtils.gsonFrom(data, ExchangeListBean.class);
                if (listBean.getCode() == 0) {
                    // A page-1 response replaces the list instead of adding to it. The clear waits
                    // until the response arrives, so a failed refresh keeps the old rows on
                    // screen.
                    if (page == 1) {
                        dataBeanList.clear();
                    }
                    List<ExchangeListBean.DataBean> beanData = listBean.getData();
                    // An empty or missing page adds nothing and redraws what is kept. page is not
                    // stepped back.
                    if (beanData == null || beanData.size() == 0) {
                        setJsonBeanData();
                    } else {
                        // Later pages go on the end. For example, two pages of 10 items give 20
                        // stored items.
                        dataBeanList.addAll(beanData);
                        if (dataBeanList.size() == 0) {

                        } else {
                            //正常情况，设置数据
                            setJsonBeanData();
                        }
                    }
                }
            }

            // Same rollback and spinner reset as onFailure, and the server's error message is also
            // shown as a toast.
            @Override
            public void onError(Response response, String errorMsg) {
                if (page > 1) {
                    page--;
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                T.showShort(errorMsg);
            }
        });
    }

    /**
     * Rebuilds every row from dataBeanList on each call, copying gid into id along with the other
     * fields. After three pages of 10 items, each call creates 30 rows and then redraws the whole
     * list.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBean = new JsonBeanRecycler();
            jsonBean.setId(dataBeanList.get(i).getGid());
            jsonBean.setCid(dataBeanList.get(i).getCid());
            jsonBean.setGoodsName(dataBeanList.get(i).getGoodsname());
            jsonBean.setGoodsPrice(dataBeanList.get(i).getGoodsprice());
            jsonBean.setPurchaseNum(dataBeanList.get(i).getPurchase_num());
            jsonBean.setDiscountPrice(dataBeanList.get(i).getDiscount_price());
            jsonBean.setImageUrl(dataBeanList.get(i).getImage());
            jsonBeanList.add(jsonBean);
        }
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, so the request fetches the next page. A failed
        // request lowers it again.
        page++;
        requestHotBuy();
    }

    @Override
    public void onRefresh() {
        // Only resets the page number. The stored items are cleared later, when the page-1
        // response comes back successfully.
        page = 1;
        requestHotBuy();
    }

    /**
     * positon indexes jsonBeanList. The detail screen gets that row's id, which was copied from
     * the goods gid, under the "id" extra.
     */
    @Override
    public void setOnItemClick(int positon) {
        Intent intent = new Intent();
        intent.putExtra("id", jsonBeanList.get(positon).getId());
        intent.setClass(this, CommodityDetailsActivity.class);
        startActivity(intent);
    }
}
