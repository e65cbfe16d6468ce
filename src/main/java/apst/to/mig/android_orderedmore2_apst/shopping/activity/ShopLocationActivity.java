/*
 * Shows a paged, pull-to-refresh list of goods for one city, fetched from a site-info endpoint
 * using the city code passed in the launching Intent. initData reads that code, starts the first
 * request and sets up the RecyclerView. The refresh and load-more callbacks of SwipeToLoadLayout
 * reset or advance the shared page counter, then call requestJson again. Each successful response
 * loads the header image and adds its goods to dataBeanList, which is cleared first on page 1. It
 * then rebuilds jsonBeanList, the adapter's backing list, from every good received so far. Tapping
 * a row opens CommodityDetailsActivity with that row's id.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.ShopLocationAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.CurrentSiteBean;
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
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 当地特产
 */

public class ShopLocationActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener, ShopLocationAdapter.ClickReceiveInterFace {
    @BindView(R.id.finish)
    ImageView finish;
    @BindView(R.id.imgTitle)
    ImageView imgTitle;
    @BindView(R.id.rel_left_finish)
    RelativeLayout relLeftFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tltle1)
    RelativeLayout tltle1;
    @BindView(R.id.tvLeft)
    ImageView tvLeft;
    @BindView(R.id.tvCenter)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.view)
    ImageView view;
    /**
     * Empty-state container, shown or hidden after each successful response with code 0.
     */
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Holds a reference to jsonBeanList, so setJsonBeanData refills that same list in place and
     * never swaps in a new one.
     */
    private ShopLocationAdapter shopLocationAdapter;
    private Context context;
    /**
     * Page number sent to the server, starting at 1. onRefresh resets it to 1 and onLoadMore
     * raises it before requesting. Each failure path lowers it again while it is above 1, so the
     * next load-more asks for the same page.
     */
    private int page = 1;
    /**
     * City code from the Intent extra "mCityCode"; it stays null if the Intent lacks that extra,
     * and it is sent both in the signed map and as a posted parameter.
     */
    private String mCityCode;
    /**
     * Display rows for the adapter, rebuilt from dataBeanList after every successful response.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Goods gathered since the last page-1 response, in arrival order.
     */
    private List<CurrentSiteBean.DataBean.GoodsBean> dataBeanList = new ArrayList<>();
    @Override
    public int getLayout() {
        return R.layout.activity_shop_location;
    }

    @Override
    public void initView() {
        tvTitle.setText("当地特产");
    }

    @Override
    public void initData() {
        context = this;
        Intent intent = getIntent();
        if (intent!=null){
            mCityCode = intent.getStringExtra("mCityCode");
        }
        // The request sends mCityCode, and the adapter needs context: both are set above. The
        // success path reaches setJsonBeanData, which uses shopLocationAdapter, and that adapter
        // is only created in initRecyclerView on the next line.
        requestJson();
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

    private void initRecyclerView() {
        // The adapter gets jsonBeanList itself, so later changes to that list show up after
        // notifyDataSetChanged.
        shopLocationAdapter = new ShopLocationAdapter(context,jsonBeanList, R.layout.item_shoplocation_adapter);
        recyclerView.setAdapter(shopLocationAdapter);
       LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Row taps come back to setClickListener with the tapped position.
        shopLocationAdapter.setClickInterFace(ShopLocationActivity.this);
        // Both swipe gestures lead into requestJson through onRefresh and onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void requestJson() {
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        // MapSortDemo turns this map into the sign string; the keys and values mirror the
        // timestamp, city_id and page posted below.
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("timestamp", currentTimeMillis);
        md5Map.put("city_id", mCityCode);
        md5Map.put("page", page);
        String sign = MapSortDemo.getMapSortString(md5Map);
        String url = "http://api.shop.example/mall/siteInfo";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        requestParam.putStr("city_id", mCityCode);
        requestParam.putInt("page", page);
        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Stops whichever spinner started this request; the null check skips this once the
                // binding has cleared the field.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // Undoes the increment from onLoadMore so a retry asks for the same page; for
                // example, page 3 failing leaves page at 2, while page 1 is never lowered.
                if (page > 1) page--;
            }

            @Override
            public void onSuccess(Response response, String data) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                XLog.i("西安站接口："+data);
                Gson gson = new Gson();
                CurrentSiteBean currentSiteBean = GsonUtils.gsonFrom(data, CurrentSiteBean.class);
                // Only code 0 goes down the data path; any other code shows the server's msg and
                // undoes the page step.
                if (currentSiteBean.getCode()==0){
                   CurrentSiteBean.DataBean  data1 = currentSiteBean.getData();
                    CurrentSiteBean.DataBean.SiteBean site = data1.getSite();
                    // The header image changes only when the response carries a site; otherwise
                    // the previous image stays.
                    if (site!=null){
                        //设置头部图片
                        Glide.with(context).load(site.getImage()).into(imgTitle);
                    }
                    // A page-1 response replaces the goods and later pages append to them. For
                    // example, a refresh followed by two load-mores leaves the goods of pages 1, 2
                    // and 3 in order.
                    if (page==1){
                        dataBeanList.clear();
                    }
                    List<CurrentSiteBean.DataBean.GoodsBean> goods = data1.getGoods();
                    dataBeanList.addAll(goods);
                    // Rebuilds the display rows from the full gathered list, not just this page.
                    setJsonBeanData();
                    // The empty state appears only when nothing has been gathered at all, so an
                    // empty later page keeps the earlier rows on screen.
                    if (dataBeanList.size()==0){
                        rlNoComment.setVisibility(View.VISIBLE);
                    }else {
                        rlNoComment.setVisibility(View.GONE);
                    }
                }else {
                    if (page > 1) page--;
                    T.showShort(currentSiteBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // An error response rolls the page back in the same way as onFailure, then shows
                // the error text.
                if (page > 1) page--;
                T.showShort(errorMsg);
            }
        });
    }

    private void setJsonBeanData() {
        // Clears and refills the list rather than appending, so each call copies every gathered
        // good again; with three pages of 10 it builds 30 rows. The adapter holds this same list
        // object, hence notifyDataSetChanged rather than a new adapter.
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler shop = new JsonBeanRecycler();
            shop.setId(dataBeanList.get(i).getId());
            shop.setCid(dataBeanList.get(i).getCid());
            shop.setGoodsName(dataBeanList.get(i).getGoodsname());
            shop.setGoodsPrice(dataBeanList.get(i).getGoodsprice());
            shop.setDiscountPrice(dataBeanList.get(i).getDiscount_price());
            shop.setReputationRecommended(dataBeanList.get(i).getReputation_recommended());
            shop.setImageUrl(dataBeanList.get(i).getImage());
            jsonBeanList.add(shop);
        }
        shopLocationAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // Advances first so the request asks for the next page; the failure callbacks step it
        // back.
        page++;
        requestJson();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success path clear the gathered goods before adding the fresh
        // page.
        page = 1;
        requestJson();
    }

    @Override
    public void setClickListener(int position) {
        Intent intent = new Intent();
        // position indexes jsonBeanList, which the adapter displays; the goods id is passed on
        // under the "id" extra.
        intent.putExtra("id",jsonBeanList.get(position).getId());
        intent.setClass(ShopLocationActivity.this,CommodityDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields through ShopLocationActivity_ViewBinding;
        // before it runs, those fields are null.
        ButterKnife.bind(this);
    }
}
