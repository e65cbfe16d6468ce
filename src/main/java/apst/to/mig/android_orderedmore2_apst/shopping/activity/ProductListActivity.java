/*
 * Shows a paged, vertically scrolling list of one brand's goods and opens a goods detail screen
 * when a row is tapped. initData reads the brand id from the launching intent and requests page 1.
 * Pull-to-refresh resets page to 1 and load-more raises it, and both go through requestThemeList.
 * A successful reply is added to dataBeanList, which is cleared first when page is 1, and
 * setJsonBeanData then rebuilds jsonBeanList and notifies the adapter. Failures undo the page
 * increase, so the next load-more asks for the same page again.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.FooterView;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.HeaderView;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.ProductListAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ProductListBean;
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
 * 产品列表
 */
public class ProductListActivity extends BaseActivity implements OnRefreshListener,
        OnLoadMoreListener, ProductListAdapter.ClickReceiveInterFace, View.OnClickListener {

    @BindView(R.id.left)
    LinearLayout left;//返回

    @BindView(R.id.title)
    TextView title;//标题

    @BindView(R.id.line)
    ImageView line;//分隔线

    private ProductListAdapter listAdapter;//适配器

    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;//下拉刷新

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;//商品列表

    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;//上拉加载

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;//下拉和上拉的父控件

    /**
     * Every product received across all loaded pages, in arrival order; it is reset only when a
     * page-1 reply succeeds with code 0.
     */
    private List<ProductListBean.DataBean> dataBeanList = new ArrayList<>();//商品数据集合
    /**
     * Page of the next or in-flight request, starting at 1; onLoadMore raises it before
     * requesting, and the failure handlers lower it again but never below 1.
     */
    private int page = 1;
    /**
     * Brand id from the launching intent's "bid" extra; it is null if the caller passed no such
     * extra.
     */
    private String bid;

    /**
     * Flattened rows the adapter renders; the adapter is handed this same list object, so it is
     * cleared and refilled in place rather than replaced.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();//RecyclerView数据源

    @Override
    public int getLayout() {
        return R.layout.activity_product_list;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    public void initData() {
        bid = getIntent().getStringExtra("bid");
        requestThemeList();//获取商品数据
    }

    /**
     * Posts one page request; the sign comes from MapSortDemo over the bid, page and timestamp
     * values that are also sent as plain parameters, so a parameter added to one side must be
     * added to the other.
     */
    private void requestThemeList() {
        String url = "http://api.shop.example/mall/brandGoodsList";
        RequestParam requestParam = new RequestParam();
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("bid", bid);
        md5Map.put("page", page);
        md5Map.put("timestamp", currentTimeMillis);
        String sign = MapSortDemo.getMapSortString(md5Map);
        requestParam.putStr("sign", sign);
        requestParam.putStr("bid", bid);
        requestParam.putInt("page", page);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolls back onLoadMore's increment: a failed request for page 3 leaves page at 2,
                // so the next load-more asks for page 3 again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                // The null check covers views already unbound when the reply arrives; both
                // indicators are stopped because either gesture may have started this request.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i("产品列表接口：" + data);
                // Indicators stop on every success reply, even when the body does not parse or
                // reports a nonzero code.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                Gson gson = new Gson();
                ProductListBean productListBean = GsonUtils.gsonFrom(data, ProductListBean.class);
                if (productListBean != null) {
                    // Only code 0 updates the list; any other code leaves the rows unchanged and
                    // shows no message.
                    if (productListBean.getCode() == 0) {
                        // A page-1 reply replaces the list and later pages append: pages 1 and 2
                        // of 10 items each give 20 rows, then a refresh that returns 10 items
                        // leaves 10.
                        if (page == 1) {
                            dataBeanList.clear();
                        }
                        List<ProductListBean.DataBean> listBeanData = productListBean.getData();
                        // A missing or empty data list adds nothing but the rows are still
                        // rebuilt, so a refresh that returns no goods empties the screen.
                        if (listBeanData != null && listBeanData.size() != 0) {
                            dataBeanList.addAll(listBeanData);
                        }
                        setJsonBeanData();
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // Shows the server's error text, then rolls back the page and stops the indicators
                // as onFailure does.
                T.showShort(errorMsg);
                if (page > 1) {
                    page--;
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }
        });
    }

    /**
     * Rebuilds every row from dataBeanList instead of appending, mapping image to imageUrl and
     * discount_price to goodsPrice; the cost grows with the total number of goods loaded.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        if (dataBeanList.size() != 0) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                jsonBeanRecycler.setId(dataBeanList.get(i).getId());
                jsonBeanRecycler.setCid(dataBeanList.get(i).getCid());
                jsonBeanRecycler.setImageUrl(dataBeanList.get(i).getImage());
                jsonBeanRecycler.setGoodsName(dataBeanList.get(i).getGoodsname());
                jsonBeanRecycler.setGoodsPrice(dataBeanList.get(i).getDiscount_price());
                jsonBeanRecycler.setReputationRecommended(dataBeanList.get(i).getReputation_recommended());
                jsonBeanList.add(jsonBeanRecycler);
            }
        }
        // A full-dataset notification, since every row is rebuilt.
        listAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);//点击左上角事件监听
        swipeToLoadLayout.setOnRefreshListener(this);//下拉刷新
        swipeToLoadLayout.setOnLoadMoreListener(this);//上拉加载
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back button is handled; other clicks do nothing.
            case R.id.left:
                //返回操作
                finish();
                break;
        }
    }

    //初始化RecyclerView控件
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter is given jsonBeanList itself, the list setJsonBeanData refills, with
        // shop_list as the row layout; listAdapter must exist before setJsonBeanData runs.
        listAdapter = new ProductListAdapter(this, jsonBeanList, R.layout.shop_list);
        recyclerView.setAdapter(listAdapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Registers this activity as the adapter's ClickReceiveInterFace, whose setClick opens the
        // detail screen.
        listAdapter.setClickInterFace(this);
    }

    @Override
    public void onRefresh() {
        // Back to page 1 so the reply replaces the loaded goods rather than extending them.
        page = 1;
        requestThemeList();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so the callback sees the page that was asked for; onFailure
        // and onError undo it.
        page++;
        requestThemeList();
    }

    @Override
    public void setClick(int positon) {
        //跳转到商品详情
        Intent intent = new Intent();
        // positon indexes jsonBeanList, which follows dataBeanList order; the goods id goes to
        // CommodityDetailsActivity as the "id" extra.
        intent.putExtra("id", jsonBeanList.get(positon).getId());
        intent.setClass(this, CommodityDetailsActivity.class);
        startActivity(intent);
    }
}
