/*
 * Shows a brand hall: a vertical list of brand groups, each holding a three-column grid of brands,
 * where tapping a brand opens ProductListActivity for it. initView sets up a parent adapter over
 * parentShopings, and each of its rows builds a child adapter from childShopings at the same
 * position, so the two lists must stay index-aligned. requestRecord posts the current page with a
 * timestamp and sign, and onSuccess rebuilds both lists from all stored groups through initParents
 * and initChilds. Pull-to-refresh resets page to 1 and load-more raises it before requesting; each
 * failure path steps it back unless it is already 1.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.FooterView;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.HeaderView;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.BrandHallBean;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.Shop;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.loadingviewfinal.HeaderAndFooterRecyclerViewAdapter;
import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ba.se.mvp.base.gson.GsonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

/**
 * 品牌馆
 */

public class BrandHallActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    /**
     * The ids swipe_refresh_header, swipe_target and swipe_load_more_footer are the child ids
     * SwipeToLoadLayout looks for inside its layout.
     */
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerViewFinal mRvList;//拿到这个recayclerview
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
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
    /**
     * Outer adapter; one row per brand group, each row holding its own nested grid adapter.
     */
    private CommonAdapter<Shop> mCommonAdapter;
    /**
     * One Shop per brand group carrying only the group name in parentDate; initParents rebuilds it
     * in full.
     */
    private List<Shop> parentShopings = new ArrayList<>();
    /**
     * Brands per group; entry i feeds the grid of parentShopings row i.
     */
    private List<List<Shop>> childShopings = new ArrayList<>();
    /**
     * 父item的名称集合
     */
    private List<String> parent = new ArrayList<>();
    protected static final int SELECT_TRUE = 1;
    protected static final int SELECT_FALSE = 0;
    /**
     * Page sent to the server: starts at 1, raised by onLoadMore, reset by onRefresh, lowered
     * again on failure.
     */
    private int page = 1;
    /**
     * Groups received so far: cleared when page 1 succeeds, appended on later pages, and the only
     * source each rebuild reads from.
     */
    private List<BrandHallBean.DataBean> recordBeanList = new ArrayList<>();
    /**
     * Brand lists copied from recordBeanList, one per group and in the same order.
     */
    private List<List<BrandHallBean.DataBean.ListBean>> listArray = new ArrayList<>();
    @Override
    public int getLayout() {
        return R.layout.activity_brand_hall;
    }

    @Override
    public void initView() {
        tvTitle.setText("品牌馆");
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        //StaggeredGridLayoutManager：瀑布式布局
        //GridLayoutManager表格式布局
        //LinearLayoutManager：线性布局
        mCommonAdapter = new CommonAdapter<Shop>(this, R.layout.brand_hall_parent, parentShopings) {
            @Override
            public void convert(ViewHolder holder, final Shop statusFile, final int position) {

                RecyclerViewFinal rvList = holder.getView(R.id.rv_list);
                TextView brandName = holder.getView(R.id.brand_name);
                brandName.setText(statusFile.getParentDate());

                GridLayoutManager layoutManager = new GridLayoutManager(BrandHallActivity.this, 3);
                rvList.setLayoutManager(layoutManager);
                // Looked up by the row's position, which works only while childShopings has at
                // least as many entries as parentShopings.
                final List<Shop> currentBoxings = childShopings.get(position);
                CommonAdapter<Shop> adapter = new CommonAdapter<Shop>(BrandHallActivity.this, R.layout.brand_image_item, currentBoxings) {
                    @Override
                    public void convert(ViewHolder holder, final Shop statusFile, int position) {
                        ImageView image = holder.getView(R.id.image);
                        TextView name = holder.getView(R.id.item_name);
                        // An empty name or image URL leaves that view untouched rather than
                        // clearing it.
                        if (!StringUtils.isEmpty(statusFile.getShopName())) {
                            name.setText(statusFile.getShopName());
                        }
                        /**
                         * 网络图片加载
                         */
                        if (!StringUtils.isEmpty(statusFile.getImageUrl())) {
                            Glide.with(BrandHallActivity.this).load(statusFile.getImageUrl()).into(image);
                        }
                    }
                };
                rvList.setAdapter(adapter);
                rvList.setOnItemClickListener(new HeaderAndFooterRecyclerViewAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                        // The tapped brand's id goes to ProductListActivity under the key "bid".
                        String id = currentBoxings.get(position).getId();
                        Intent intent = new Intent();
                        intent.putExtra("bid", id);
                        intent.setClass(BrandHallActivity.this, ProductListActivity.class);

                        startActivity(intent);
                    }
                });
            }
        };
        mRvList.setAdapter(mCommonAdapter);
        // Taps on a whole group row do nothing; only brand cells in the inner grids navigate.
        mRvList.setOnItemClickListener(new HeaderAndFooterRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
            }
        });
    }

    @Override
    public void initData() {
        // The first request uses the initial page of 1.
        requestRecord();
    }

    @Override
    public void initListener() {
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        relLeftFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void requestRecord() {
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();//获取时间戳
        //获取sign
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("page", page);
        md5Map.put("timestamp", currentTimeMillis);
        // The sign covers the same page and timestamp entries that are sent alongside it below.
        String sign = MapSortDemo.getMapSortString(md5Map);
        String url = "http://api.mall.example/mall/brandList";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putInt("page", page);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // onLoadMore raised page before requesting, so stepping back lets the next
                // load-more ask for the same page again; e.g. a failed page 3 leaves page 2, and
                // the next load-more retries 3.
                if (page > 1) {
                    page--;
                }
                // The spinners are stopped only while the bound layout field is still set.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String recordBean) {
                XLog.i("品牌馆接口" + recordBean);
                // Both spinners stop first, whatever the response contains.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }

                Gson gson = new Gson();
                BrandHallBean hallBean = GsonUtils.gsonFrom(recordBean, BrandHallBean.class);

                // A code of 0 marks success; any other code rolls the page back and shows the
                // server message.
                if (hallBean.getCode() == 0) {
                    List<BrandHallBean.DataBean> recordBeanData = hallBean.getData();
                    // With no groups, it returns early: stored lists and adapter stay as they
                    // were.
                    if (recordBeanData == null || recordBeanData.size() == 0) {
                        return;
                    }
                    // Page 1 replaces the stored groups; later pages add to them.
                    if (page == 1) {
                        recordBeanList.clear();
                    }
                    // parent and listArray are rebuilt from scratch out of recordBeanList, so
                    // groups kept from earlier pages appear once.
                    parent.clear();
                    listArray.clear();
                    recordBeanList.addAll(recordBeanData);
                    // Each pass rebuilds parentShopings and childShopings from everything gathered
                    // so far; with groups A and B, pass 0 yields [A] and [brands of A], pass 1
                    // yields [A, B] and both brand lists, so after the loop each list has one
                    // entry per group in order.
                    for (int i = 0; i < recordBeanList.size(); i++) {
                        String name = recordBeanList.get(i).getName();
                        parent.add(name);
                        parentShopings.clear();

                        List<BrandHallBean.DataBean.ListBean> list = recordBeanList.get(i).getList();
                        // A missing brand list becomes empty so the group keeps its index and
                        // initChilds can iterate it.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        childShopings.clear();
                        listArray.add(list);
                        initParents();
                        initChilds();
                    }
                } else {
                    if (page > 1) {
                        page--;
                    }
                    T.showShort(hallBean.getMsg());
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                // Same rollback as onFailure, followed by the error text.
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
     * 初始化子item数据
     */
    private void initChilds() {
        // Appends one Shop list per listArray entry; the caller clears childShopings first so
        // entries are not doubled.
        for (int i = 0; i < listArray.size(); i++) {
            List<Shop> list = new ArrayList<>();
            List<BrandHallBean.DataBean.ListBean> thisArray = listArray.get(i);
            for (int j = 0; j < thisArray.size(); j++) {
                Shop shop = new Shop();
                shop.setShopName(thisArray.get(j).getName());
                shop.setImageUrl(thisArray.get(j).getImage());
                // The numeric id is stored as a String because the click handler passes it as a
                // string extra.
                shop.setId(String.valueOf(thisArray.get(j).getId()));
                list.add(shop);
            }
            childShopings.add(list);
        }
    }

    /**
     * 初始化父item的数据
     * 获取品牌名称,
     */
    private void initParents() {
        // Appends to parentShopings, which the caller has just cleared, then tells the outer
        // adapter to redraw.
        for (int i = 0; i < parent.size(); i++) {
            Shop shop = new Shop();
            shop.setVisible(false);
            shop.setParentDate(parent.get(i));
            parentShopings.add(shop);
        }
        mCommonAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; each failure path lowers it again.
        page++;
        requestRecord();
    }

    @Override
    public void onRefresh() {
        // Page 1 makes onSuccess clear recordBeanList, replacing all stored groups.
        page = 1;
        requestRecord();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BindView fields stay null until this binding runs.
        ButterKnife.bind(this);
    }
}
