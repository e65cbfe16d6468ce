/*
 * Shows a paged list of goods matching a search term, fetched by a signed POST and shown in a
 * RecyclerView with pull-to-refresh and load-more. A search starts from the keyboard's search
 * action, the search button, a refresh, a load-more, or a 'keywords' extra in the launching
 * intent. Every path except the intent one sets page first, and all of them call requestShopData,
 * which reads the term from the text box. Results build up in dataBeanList and are copied into
 * jsonBeanList for the adapter, and a tapped row opens the details screen by its position. page is
 * shared state: page 1 replaces the results, and higher pages append.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.MyGoldAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.SearchListBean;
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

import org.apache.commons.lang3.StringUtils;

/**
 * 搜索结果界面
 */
public class SearchListActivity extends BaseActivity implements MyGoldAdapter.ClickReceiveInterFace, View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rl_search_data)
    RelativeLayout rlSearchData;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.rl_cancle)
    RelativeLayout rlCancle;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    /**
     * The adapter-facing copy of dataBeanList, rebuilt whole by setJsonBeanData; item clicks index
     * into it, so its order must match the rows.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Starts at 1, onLoadMore raises it and a refresh or new search resets it. While it is 1, a
     * successful response replaces the results instead of appending.
     */
    private int page = 1;
    private MyGoldAdapter goldAdapter;
    /**
     * Every result received since the last page-1 response, in the order it arrived.
     */
    private List<SearchListBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Filled only from the launching intent; requestShopData declares its own local keywords from
     * the text box, so this field does not drive requests.
     */
    private String keywords;


    @Override
    public int getLayout() {
        return R.layout.activity_search_list;
    }

    @Override
    public void initView() {
        initRecyclerView();
        // Only the IME search action is consumed (returns true); other actions return false and
        // get their default handling.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    XLog.i("开始搜索");
                    String shopName = editSearch.getText().toString().trim();
                    // The text is trimmed first, so input of spaces only counts as empty and sends
                    // no request.
                    if (StringUtils.isEmpty(shopName)) {
                        T.showShort("请输入需要搜索的商品");
                    } else {
                        page = 1;
                        requestShopData();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            // The extra is cast to String, so a non-String value stored under 'keywords' throws
            // ClassCastException here.
            keywords = (String) intent.getExtras().get("keywords");
            if (keywords != null) {
                // Putting the term in the box is what lets it reach the request, since
                // requestShopData reads the box and not this field.
                editSearch.setText(keywords);
                requestShopData();
            }
        }
    }

    private void requestShopData() {

        // This local name shadows the keywords field.
        String keywords = editSearch.getText().toString().trim();

        // Refresh and load-more can also arrive with an empty box, so the spinners are stopped
        // here too; otherwise they would keep spinning with no request in flight.
        if (StringUtils.isEmpty(keywords)) {
            T.showShort("请输入需要搜索的商品");
            if (swipeToLoadLayout != null) {
                //刷新
                swipeToLoadLayout.setRefreshing(false);
                //加载更多
                swipeToLoadLayout.setLoadingMore(false);
            }
        } else {
            // Read once and used both in the signing map and in the request parameters.
            long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
            // The signature covers exactly keywords, timestamp and page. Any further request field
            // that must be signed has to be added to this map as well.
            Map<String, Object> md5Map = new HashMap<>();
            md5Map.put("keywords", keywords);
            md5Map.put("timestamp", currentTimeMillis);
            md5Map.put("page", page);
            // The three-entry map is turned into the string that is sent as the sign parameter.
            String sign = MapSortDemo.getMapSortString(md5Map);
            String url = "http://api.mall.example/mall/search";
            RequestParam param = new RequestParam();
            param.putStr("sign", sign);
            param.putStr("keywords", keywords);
            param.putInt("timestamp", (int) currentTimeMillis);
            param.putInt("page", page);

            OkHttpHelper.getInstance().post(this, url, param, new BaseCallback() {
                @Override
                public void onRequestBefore() {

                }

                @Override
                public void onFailure(Request request, Exception e) {
                    // A failed request only stops the spinners; the results on screen stay as they
                    // were.
                    if (swipeToLoadLayout != null) {
                        //刷新
                        swipeToLoadLayout.setRefreshing(false);
                        //加载更多
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                }

                @Override
                public void onSuccess(Response response, String data) {
                    // The spinners are stopped before parsing, so they stop even when the body
                    // yields no bean.
                    if (swipeToLoadLayout != null) {
                        //刷新
                        swipeToLoadLayout.setRefreshing(false);
                        //加载更多
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    Gson gson = new Gson();
                    SearchListBean listBean = GsonUtils.gsonFrom(data, SearchListBean.class);
                    // A code of 0 counts as success. A non-zero code shows the server's message,
                    // and a null bean is ignored once the spinners have stopped.
                    if (listBean != null && listBean.getCode() == 0) {
                        List<SearchListBean.DataBean> searchList = listBean.getData();
                        // Example: page 1 returns 10 goods, so the list is cleared and then holds
                        // 10; a load-more asks for page 2, which returns 10 more, and the list
                        // grows to 20.
                        if (SearchListActivity.this.page == 1) {
                            SearchListActivity.this.dataBeanList.clear();
                        }
                        SearchListActivity.this.dataBeanList.addAll(searchList);
                        // The empty view follows the running total, not this response alone: a
                        // later page that returns nothing keeps the earlier results visible and
                        // the empty view hidden.
                        if (SearchListActivity.this.dataBeanList.size() != 0) {
                            rlNoComment.setVisibility(View.GONE);
                            setJsonBeanData();
                        } else {
                            rlNoComment.setVisibility(View.VISIBLE);
                        }
                    } else if (listBean != null) {
                        T.showShort(listBean.getMsg());
                    }
                }

                @Override
                public void onError(Response response, String errorMsg) {
                    XLog.e(errorMsg);
                    if (swipeToLoadLayout != null) {
                        //刷新
                        swipeToLoadLayout.setRefreshing(false);
                        //加载更多
                        swipeToLoadLayout.setLoadingMore(false);
                    }
                    // The server's error text is both logged and shown to the user.
                    T.showShort(errorMsg);
                }
            });
        }

    }

    private void setJsonBeanData() {
        // Rebuilds the whole adapter list from dataBeanList on each call, so with 20 goods
        // gathered, all 20 are copied again, not just the new page. The list is cleared in place,
        // keeping the same instance that was given to the adapter.
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setId(dataBeanList.get(i).getId());//商品ID
            jsonBeanRecycler.setCid(dataBeanList.get(i).getCid());//商品CID
            jsonBeanRecycler.setImageUrl(dataBeanList.get(i).getImage());//商品图片
            jsonBeanRecycler.setGoodsName(dataBeanList.get(i).getGoodsname());//商品名称
            jsonBeanRecycler.setGoodsPrice(dataBeanList.get(i).getGoodsprice());//商品价格
            jsonBeanRecycler.setDiscountPrice(dataBeanList.get(i).getDiscount_price());//商品折扣价格
            jsonBeanRecycler.setReputationRecommended(dataBeanList.get(i).getReputation_recommended());//推荐标识
            jsonBeanList.add(jsonBeanRecycler);
        }
        // A whole-data-set notice matches the whole-list rebuild above.
        goldAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        rlFinish.setOnClickListener(this);
        rlCancle.setOnClickListener(this);
        rlSearchData.setOnClickListener(this);
    }

    private void initRecyclerView() {
        //创建adapter
        goldAdapter = new MyGoldAdapter(this, jsonBeanList, R.layout.snack_item1);
        recyclerview.setAdapter(goldAdapter);
        //创建默认的线性LayoutManager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);
        goldAdapter.setClickInterFace(this);
        // The layout's refresh and load-more gestures call onRefresh and onLoadMore below.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void setOnItemClick(int positon) {

        Intent intent = new Intent();
        // Looks up the tapped row in jsonBeanList and passes that row's id as the 'id' extra.
        intent.putExtra("id", jsonBeanList.get(positon).getId());
        intent.setClass(this, CommodityDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_search_data:
                page = 1;
                requestShopData();
                break;
            case R.id.rl_finish:
                // Only clears the text; the current results stay on screen.
                editSearch.setText("");
                break;
            case R.id.rl_cancle:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestShopData();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request, so the request asks for the next page and its response is
        // appended rather than replacing the list.
        page++;
        requestShopData();
    }
}
