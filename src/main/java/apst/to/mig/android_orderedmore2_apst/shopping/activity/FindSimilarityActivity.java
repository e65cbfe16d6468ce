/*
 * Shows a product passed in through the Intent and, below it, a paged list of related items
 * fetched from the theme list endpoint for the product's cid. The list supports pull-to-refresh.
 * initData reads the extras, fills the header views and makes the first request; onRefresh and
 * onLoadMore reset or advance page before requesting again. Each successful reply appends to
 * dataBeanList, and setJsonBeanData rebuilds jsonBeanList, the list SnackAdapter displays, from
 * all pages loaded so far. Tapping a row opens CommodityDetailsActivity with that row's id.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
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
import apst.to.mig.android_orderedmore2_apst.config.TTAdManagerHolder;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.MyGoldAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.HeaderView;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.SnackAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.SnackSpecialBean;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;

import com.androidquery.callback.AQuery2;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ba.se.mvp.base.gson.GsonUtils;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

/**
 * 寻找相同
 */
public class FindSimilarityActivity extends BaseActivity implements View.OnClickListener, MyGoldAdapter.ClickReceiveInterFace, OnRefreshListener, OnLoadMoreListener, SnackAdapter.ClickReceiveInterFace {

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.shop_name)
    TextView txShopName;
    @BindView(R.id.ll_data)
    LinearLayout llData;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.rl_data)
    RelativeLayout rlData;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    private MyGoldAdapter failureAdapter;
    /**
     * Shared with snackAdapter, which renders it; the code only clears and refills this object, so
     * the adapter keeps seeing the same list.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private SnackAdapter snackAdapter;
    private AQuery2 mAQuery;
    private TTAdNative mTTAdNative;
    /**
     * Page number sent with each request, starting at 1; onLoadMore raises it before asking, and
     * the failure paths lower it again but never below 1.
     */
    private int page = 1;
    private String id;
    private String cid;
    private String imageUrl;
    private String shopName;
    private String discountPrice;

    @Override
    public int getLayout() {
        return R.layout.activity_find_similarity;
    }

    @Override
    public void initView() {

    }

    /**
     * Besides the layout manager, the adapter is handed the ad objects created here, which it
     * takes as constructor arguments.
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        mAQuery = new AQuery2(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        snackAdapter = new SnackAdapter(this, jsonBeanList, recyclerView, mTTAdNative, mAQuery, layoutManager);
        recyclerView.setAdapter(snackAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        snackAdapter.setClickInterFace(this);
    }

    @Override
    public void initData() {
        // The list setup comes first so that snackAdapter exists when the reply to
        // requestThemeList calls notifyDataSetChanged on it.
        initRecyclerView();
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        cid = intent.getStringExtra("cid");
        imageUrl = intent.getStringExtra("imageUrl");
        shopName = intent.getStringExtra("shopName");
        discountPrice = intent.getStringExtra("discountPrice");
        // StringUtils.isEmpty treats both a missing extra (null) and an empty string as absent,
        // leaving whatever the layout shows for that view.
        if (!StringUtils.isEmpty(imageUrl)) {
            Glide.with(this).load(imageUrl).into(shopImage);
        }
        if (!StringUtils.isEmpty(shopName)) {
            txShopName.setText(shopName);
        }
        if (!StringUtils.isEmpty(discountPrice)) {
            discount.setText(discountPrice);
        }
        // Only cid from the extras goes into the request; page is still 1 here, so the first reply
        // clears and fills the list.
        requestThemeList();
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The left view is the only one given this listener, in initListener, and it closes
            // the screen.
            case R.id.left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setOnItemClick(int positon) {

    }

    /**
     * 专题列表
     */
    private List<SnackSpecialBean.DataBean> dataBeanList= new ArrayList<>();
    private void requestThemeList() {
        String url = "http://api.mall.example/mall/themeList";
        RequestParam requestParam = new RequestParam();
        Long time = MyDateUtils.getCurrentTimeMillis();

        // The same cid, page and timestamp go into this map for MapSortDemo.getMapSortString and
        // into the request itself, and the resulting string is sent as sign.
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("cid", cid);
        md5Map.put("page", page);
        md5Map.put("timestamp", time);
        String sign = MapSortDemo.getMapSortString(md5Map);
        requestParam.putStr("sign", sign);
        requestParam.putStr("cid", cid);
        requestParam.putInt("page", page);
        requestParam.putInt("timestamp", time.intValue());
        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolls back the increment made by onLoadMore so the next pull asks for the same
                // page again; for example, a failed load of page 3 leaves page at 2. At page 1
                // there is nothing to undo.
                if (page > 1) {
                    page--;
                }
                // The view fields become null once the screen's bindings are released, which can
                // happen before the reply arrives, so the check guards stopping both spinners.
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
                XLog.i("专题列表接口：" + data);
                Gson gson = new Gson();
                SnackSpecialBean specialBean = GsonUtils.gsonFrom(data, SnackSpecialBean.class);
                if (specialBean.getCode() == 0) {
                    // A page 1 reply comes from the first load or a refresh, so everything shown
                    // before is dropped; later pages add to what is already there.
                    if (page == 1) {
                        dataBeanList.clear();
                        jsonBeanList.clear();
                        snackAdapter.notifyDataSetChanged();
                    }
                    List<SnackSpecialBean.DataBean> beanList = specialBean.getData();
                    dataBeanList.addAll(beanList);
                    // An empty list from the server does not reach setJsonBeanData. A page 1
                    // reply has already cleared the rows shown before.
                    if (dataBeanList.size() != 0) {
                        setJsonBeanData();
                    }
                } else {
                    // A nonzero code is handled like a failed request: the page counter steps back
                    // and the server's message is shown.
                    if (page > 1) {
                        page--;
                    }
                    T.showShort(specialBean.getMsg());
                }
            }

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
     * Rebuilds the whole displayed list from dataBeanList rather than appending only the new page,
     * copying id, cid, image, name, prices and recommendation into the adapter's row type. For
     * example, with 10 items from page 1 and 8 from page 2, jsonBeanList is cleared and refilled
     * with all 18 before one notifyDataSetChanged.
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
                jsonBeanRecycler.setGoodsPrice(dataBeanList.get(i).getGoodsprice());
                jsonBeanRecycler.setDiscountPrice(dataBeanList.get(i).getDiscount_price());
                jsonBeanRecycler.setReputationRecommended(dataBeanList.get(i).getReputation_recommended());
                jsonBeanList.add(jsonBeanRecycler);
            }
            snackAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the reply clear both lists before adding the fresh data.
        page = 1;
        requestThemeList();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; if the request fails, one of the callbacks undoes this
        // step.
        page = page + 1;
        requestThemeList();
    }

    @Override
    public void setClick(String id, int positon) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        intent.setClass(this, CommodityDetailsActivity.class);
        startActivity(intent);
        XLog.i("id-------：" + id);
    }
}
