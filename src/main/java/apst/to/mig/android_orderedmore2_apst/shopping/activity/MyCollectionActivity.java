/*
 * Shows the user's collected goods as a paged list with pull-to-refresh and load-more, and opens
 * the goods detail screen on tap. requestMyCollection posts a signed request for the current page.
 * setRecyclerData adds those goods to myGoodsList and rebuilds jsonBeanList, the list the adapter
 * shares, from all pages loaded so far. Refresh and onResume reset page to 1, and load-more
 * increments it. Every reply or failure stops the swipe layout's refresh and load-more indicators.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.MyCollectionAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.MyCollectionBean;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ba.se.mvp.base.gson.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class MyCollectionActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener, MyCollectionAdapter.ClickReceiveInterFace {

    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private MyCollectionAdapter collectionAdapter;
    /**
     * 1-based page number sent with each request. A page-1 reply replaces the accumulated goods,
     * and later pages append to them.
     */
    private int page = 1;
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.ll_exchange)
    LinearLayout llExchange;
    @BindView(R.id.ll_visible)
    LinearLayout llVisible;

    @Override
    public int getLayout() {
        return R.layout.activity_my_collection;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    public void initData() {

    }

    //请求收藏列表
    private void requestMyCollection() {
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("timestamp", currentTimeMillis);
        // The signature covers page and timestamp, the same two values that are posted.
        String sortString = MapSortDemo.getMapSortString(map);
        String url = "http://api.shop.example/mall/myCollect";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sortString);
        requestParam.putInt("page", page);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Stops both indicators whichever gesture started the request. The null check
                // skips this when the layout field is not set.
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
                XLog.i("我的收藏列表接口：" + data);
                MyCollectionBean collectionBean = GsonUtils.gsonFrom(data, MyCollectionBean.class);
                // Only code 0 with non-null data reaches setRecyclerData. Other replies keep the
                // current list.
                if (collectionBean.getCode() == 0) {
                    if (collectionBean.getData() != null) {
                        MyCollectionBean.DataBean dataBean = collectionBean.getData();
                        setRecyclerData(dataBean);
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                T.showShort(errorMsg);
            }
        });
    }

    /**
     * Goods from every page loaded since the last page-1 reply. This is the source jsonBeanList is
     * rebuilt from.
     */
    private List<MyCollectionBean.DataBean.GoodsBean> myGoodsList = new ArrayList<>();
    private List<MyCollectionBean.DataBean.ListBean> myList = new ArrayList<>();

    /**
     * Merges one page into myGoodsList and rebuilds jsonBeanList from the whole accumulated list.
     * For example, if page 1 returns 10 goods and page 2 returns 8, then after the second reply
     * myGoodsList holds 18 and jsonBeanList is rebuilt with 18 entries.
     */
    private void setRecyclerData(MyCollectionBean.DataBean dataBean) {

        if (dataBean.getGoods() != null) {
            if (dataBean.getGoods().size() != 0) {//没有商品时不改动已有列表

                List<MyCollectionBean.DataBean.GoodsBean> goodsList = dataBean.getGoods();
                // Page 1 means a fresh load from refresh or resume, so previously loaded pages are
                // dropped first.
                if (page == 1) {
                    myGoodsList.clear();
                }
                myGoodsList.addAll(goodsList);

                if (myGoodsList.size() != 0) {
                    jsonBeanList.clear();
                    for (int i = 0; i < myGoodsList.size(); i++) {
                        JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                        jsonBeanRecycler.setImageUrl(myGoodsList.get(i).getImage());
                        jsonBeanRecycler.setGoodsName(myGoodsList.get(i).getGoodsname());
                        jsonBeanRecycler.setGoodsPrice(myGoodsList.get(i).getDiscount_price());
                        jsonBeanRecycler.setId(myGoodsList.get(i).getId());
                        // Each collected item is shown with a quantity of 1.
                        jsonBeanRecycler.setNums(1);
                        jsonBeanList.add(jsonBeanRecycler);
                    }
                }
            }
        }
        // Runs even when the reply had no goods, for example after onResume has already emptied
        // jsonBeanList.
        collectionAdapter.notifyDataSetChanged();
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

    private void initRecyclerView() {
        collectionAdapter = new MyCollectionAdapter(this, jsonBeanList);
        recyclerView.setAdapter(collectionAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        collectionAdapter.setClickInterFace(this);
    }

    @Override
    public void onLoadMore() {
        // The counter advances before the request and is not rolled back if the reply is empty or
        // fails. The next load-more therefore asks for the following page.
        page++;
        requestMyCollection();
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestMyCollection();
    }

    @Override
    public void setOnItemClick(int positon) {
        // The position indexes jsonBeanList directly, so it must match the adapter's current data.
        String id = jsonBeanList.get(positon).getId();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);

        intent.setClass(this, CommodityDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Empties the visible list and reloads page 1 each time the screen comes to the
        // foreground, so the list reflects the server's current collection after returning from
        // another screen.
        if (jsonBeanList != null) {
            jsonBeanList.clear();
            if (collectionAdapter != null) {
                collectionAdapter.notifyDataSetChanged();
            }
        }
        page = 1;
        requestMyCollection();
    }
}
