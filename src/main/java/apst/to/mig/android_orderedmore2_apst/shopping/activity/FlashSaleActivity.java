/*
 * Shows a paged list of discounted goods that can be narrowed by a keyword, by one brand picked
 * from a popup, or by a price order. Each filter change, refresh and load-more first sets the
 * shared fields page, bid, keywords and sort, then calls requestListMethord. That method posts
 * those fields with a sign and merges accepted pages into dataBeanList, and setJsonBeanData copies
 * those rows into jsonBeanList for the list adapter. The brand button fetches brands and opens a
 * popup; tapping a brand only stores bid, and the popup's confirm button is what reloads the list.
 * Each response is matched against the page it asked for, and a failed later page moves page back
 * by one.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.FlashSaleAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.popupWindowSearchAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.FlashSaleBean;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.SearchBrandBean;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;
import apst.to.mig.android_orderedmore2_apst.view.view.TextChangedListener;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ba.se.mvp.base.gson.GsonUtils;
import com.google.gson.Gson;
import com.qq.e.comm.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

/**
 * 限量专区界面
 */

public class FlashSaleActivity extends BaseActivity implements FlashSaleAdapter.ClickReceiveInterFace, OnLoadMoreListener,
        OnRefreshListener, View.OnClickListener, popupWindowSearchAdapter.ClickReceiveInterFace {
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
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.img_brand)
    ImageView imgBrand;
    @BindView(R.id.lin_brand)
    LinearLayout linBrand;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_up)
    ImageView imgUp;
    @BindView(R.id.img_down)
    ImageView imgDown;
    @BindView(R.id.lin_price)
    LinearLayout linPrice;
    @BindView(R.id.ed_search)
    EditText edSearch;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.rel_search)
    RelativeLayout relSearch;
    @BindView(R.id.ll_search)
    RelativeLayout llSearch;
    @BindView(R.id.img)
    ImageView img;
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
     * Built once in initRecyclerView over jsonBeanList, so it must exist before the first response
     * calls notifyDataSetChanged.
     */
    private FlashSaleAdapter saleAdapter;
    /**
     * Rows the goods list shows, emptied in place and rebuilt after each accepted page;
     * setOnItemClick reads ids from it by position.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Page number sent with each list request, starting at 1; load-more raises it, while refresh
     * and every filter path set it back to 1.
     */
    private int page = 1;
    /**
     * All server rows merged so far; only a successful page 1 empties it.
     */
    private List<FlashSaleBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Starts as an empty popup that is never shown, so isShowing checks work before any brand
     * popup exists; showPopupWindow replaces it.
     */
    private PopupWindow popupWindow = new PopupWindow();
    /**
     * Brand id sent as bid; keyword searches and clearing the box empty it, and tapping a brand in
     * the popup sets it.
     */
    private String bid = "";
    /**
     * Starts at 2; the price toggle switches it between 1 and 2.
     */
    private int sort = 2;//可选值:1,2 (1:商价升序,2:商价降序)
    /**
     * Null until a search, the box being emptied, or a brand confirm assigns it.
     */
    private String keywords;
    /**
     * True while ascending order (sort 1) is the one selected.
     */
    private boolean isClickPrice; //价格是否点击
    /**
     * Rows of the brand popup; setClickListener looks up the tapped brand here by position.
     */
    private ArrayList<JsonBeanRecycler> jsonBrandList = new ArrayList<>();

    @Override
    public int getLayout() {
        return R.layout.activity_flash_sale;
    }

    @Override
    public void initView() {
        tvTitle.setText("特价商品");
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The text is read on every editor action, even one that is not a search.
                keywords = edSearch.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    XLog.i("开始搜索");
                    if (StringUtils.isEmpty(keywords)) {
                        T.showShort("请输入需要搜索的商品");
                    } else {
                        // A keyword search drops any brand filter, so the brand label goes back to
                        // gray and bid is emptied before page 1 is asked for.
                        tvBrand.setTextColor(getResources().getColor(R.color.search_gray));
                        imgBrand.setImageResource(R.drawable.down_gray);
                        bid = "";
                        page = 1;
                        requestListMethord();
                    }

                    // Returning true consumes the search action; other actions are passed on.
                    return true;
                }
                return false;
            }
        });
        // Emptying the box reloads page 1 with no keyword and no brand. Confirming a brand in the
        // brand popup empties it too, and then asks for that brand alone.
        edSearch.addTextChangedListener(new TextChangedListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The confirm button clears the box while the popup is still showing, so this test
                // keeps that clearing from emptying the chosen bid.
                if (s.length() == 0 && !popupWindow.isShowing()) {
                    bid = "";
                    page = 1;
                    keywords = "";
                    requestListMethord();
                }
            }
        });

    }

    @Override
    public void initData() {
        // The adapter is set up before the first request, because setJsonBeanData notifies it.
        initRecyclerView();
        requestListMethord();
    }

    @Override
    public void initListener() {
        relLeftFinish.setOnClickListener(this);
        linBrand.setOnClickListener(this);
        linPrice.setOnClickListener(this);
        imgSearch.setOnClickListener(this);
    }

    //商品适配器
    private void initRecyclerView() {
        // The adapter keeps the jsonBeanList reference, so rows must change inside that list, not
        // through a new list.
        saleAdapter = new FlashSaleAdapter(jsonBeanList, FlashSaleActivity.this);
        recyclerview.setAdapter(saleAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setHasFixedSize(true);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        saleAdapter.setClickInterFace(this);
        // Pull-to-refresh calls onRefresh and pull-up calls onLoadMore.
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    /**
     * Posts the current filters and page, then merges or drops the response in the callbacks
     * below.
     */
    private void requestListMethord() {
        // The page is captured so that the callbacks can tell whether page has changed while the
        // request was running.
        final int requestPage = page;
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("timestamp", timestamp);
        stringObjectMap.put("bid", bid);
        stringObjectMap.put("keywords", keywords);
        stringObjectMap.put("sort", sort);
        stringObjectMap.put("page", page);

        // MapSortDemo derives the sign from a map of the same five values that are sent, so a
        // value added to the request needs adding to the map too.
        String sign = MapSortDemo.getMapSortString(stringObjectMap);
        String url = "http://server.store.example/mall/bargainList";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putStr("bid", bid);
        requestParam.putStr("keywords", keywords);
        requestParam.putInt("sort", sort);
        requestParam.putInt("timestamp", (int) timestamp);
        requestParam.putInt("page", page);

        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Only a later page that is still current is moved back. Example: load-more moves
                // page 2 to 3, the call fails, and page returns to 2, so the next load-more asks
                // for 3 again; if a refresh has already set page to 1, requestPage 3 differs and
                // nothing changes.
                if (requestPage > 1 && requestPage == page) {
                    page = requestPage - 1;
                }
                // The views may already be unbound when the callback arrives, hence the null
                // check.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String data) {
                // Spinners stop before the staleness check, so a dropped response still ends the
                // indicator.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // A response for a page that is no longer current, or one that arrives after the
                // views are unbound, is dropped.
                if (requestPage != page || rlNoComment == null) {
                    return;
                }
                XLog.i("限量专区接口：" + data);
                FlashSaleBean flashSaleBean = GsonUtils.gsonFrom(data, FlashSaleBean.class);
                if (flashSaleBean != null) {
                    int code = flashSaleBean.getCode();
                    // A non-zero code leaves the list and the placeholder unchanged and shows no
                    // message.
                    if (code == 0) {
                        List<FlashSaleBean.DataBean> data1 = flashSaleBean.getData();
                        // Page 1 replaces the rows and later pages append: 10 rows on page 1 and 8
                        // on page 2 give 18.
                        if (page == 1) {
                            dataBeanList.clear();
                        }
                        // Only a non-empty page adds rows, but the adapter rows are always rebuilt.
                        if (data1 != null && data1.size() != 0) {
                            dataBeanList.addAll(data1);
                        }
                        setJsonBeanData();
                        // The empty placeholder depends on the merged total, not only on this
                        // page.
                        if (dataBeanList.size() == 0) {
                            rlNoComment.setVisibility(View.VISIBLE);
                        } else {
                            rlNoComment.setVisibility(View.GONE);
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // Same roll-back as onFailure; in addition the server's message is shown.
                if (requestPage > 1 && requestPage == page) {
                    page = requestPage - 1;
                }
                T.showShort(errorMsg);
            }
        });

    }

    /**
     * Rebuilds every adapter row from dataBeanList and then redraws the whole list.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setId(dataBeanList.get(i).getId());
            jsonBeanRecycler.setBrand(dataBeanList.get(i).getBrand());
            jsonBeanRecycler.setGoodsName(dataBeanList.get(i).getGoodsname());
            jsonBeanRecycler.setGoodsPrice(dataBeanList.get(i).getGoodsprice());
            jsonBeanRecycler.setDiscountPrice(dataBeanList.get(i).getDiscount_price());
            jsonBeanRecycler.setImageUrl(dataBeanList.get(i).getImage());
            jsonBeanRecycler.setTotalBuy(dataBeanList.get(i).getTotal_buy());
            String percent = dataBeanList.get(i).getPercent();
            // The percent string is multiplied by 100 and cut to an int: "0.456" gives 45.6, shown
            // as "45".
            int percentShown = (int) (Double.parseDouble(percent) * 100);

            jsonBeanRecycler.setPercent(String.valueOf(percentShown));
            jsonBeanList.add(jsonBeanRecycler);
        }

        saleAdapter.notifyDataSetChanged();
    }

    @Override
    public void setOnItemClick(int positon) {
        Intent intent = new Intent();
        intent.setClass(this, CommodityDetailsActivity.class);
        intent.putExtra("id", jsonBeanList.get(positon).getId());
        startActivity(intent);
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, and the callbacks lower it again if that page fails.
        page = page + 1;
        requestListMethord();
    }

    @Override
    public void onRefresh() {
        // Refresh keeps the current bid, keywords and sort and only goes back to page 1.
        page = 1;
        requestListMethord();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_left_finish://返回
                finish();
                break;
            case R.id.img_search://商品名称搜索
                // Does the same as the keyboard search action.
                keywords = edSearch.getText().toString().trim();
                if (StringUtil.isEmpty(keywords)) {
                    T.showShort("请输入搜索条件");
                } else {
                    tvBrand.setTextColor(getResources().getColor(R.color.search_gray));
                    imgBrand.setImageResource(R.drawable.down_gray);
                    bid = "";
                    page = 1;
                    requestListMethord();
                }
                break;
            case R.id.lin_brand://品牌选择
                // While the popup is open, further taps are ignored; the label turns red before
                // the fetch and stays red when the fetch shows no popup.
                if (!popupWindow.isShowing()) {
                    tvBrand.setTextColor(getResources().getColor(R.color.search_red));
                    imgBrand.setImageResource(R.drawable.down_red);
                    requestBrandList();
                }

                break;
            case R.id.lin_price://价格
                // Price only restyles the brand label and closes the popup, while bid stays as it
                // was, so a chosen brand stays in the filter.
                tvBrand.setTextColor(getResources().getColor(R.color.search_gray));
                imgBrand.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                tvPrice.setTextColor(getResources().getColor(R.color.search_red));
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

                // Taps alternate: the first gives sort 1 with the up arrow red, the next sort 2
                // with the down arrow red, and so on.
                if (!isClickPrice) {
                    imgUp.setImageResource(R.drawable.up_red);
                    imgDown.setImageResource(R.drawable.down_gray);
                    isClickPrice = true;
                    sort = 1;
                } else {
                    imgUp.setImageResource(R.drawable.up_gray);
                    imgDown.setImageResource(R.drawable.down_red);
                    isClickPrice = false;
                    sort = 2;
                }
                requestListMethord();
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the brands and, when the list is not empty, opens the brand popup under the brand
     * bar; only the timestamp is signed here.
     */
    private void requestBrandList() {
        String url = "http://server.store.example/mall/cateBrand";
        RequestParam requestParam = new RequestParam();
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("timestamp", timestamp);
        String sign = MapSortDemo.getMapSortString(stringObjectMap);
        requestParam.putStr("sign", sign);
        requestParam.putInt("timestamp", (int) timestamp);
        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i("专题列表品牌接口：" + data);
                Gson gson = new Gson();
                SearchBrandBean searchBrandBean = GsonUtils.gsonFrom(data, SearchBrandBean.class);
                int code = searchBrandBean.getCode();
                if (code == 0) {

                    List<SearchBrandBean.DataBean> brandList = searchBrandBean.getData();
                    if (brandList.size() != 0) {
                        showPopupWindow(linBrand, brandList);
                    } else {
                        T.showShort("暂无品牌");
                    }

                } else {
                    T.showShort(searchBrandBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }
        });

    }

    //品牌列表
    private void setJsonData(List<SearchBrandBean.DataBean> brandList, popupWindowSearchAdapter brandAdapter) {
        jsonBrandList.clear();
        if (brandList.size() != 0) {
            for (int i = 0; i < brandList.size(); i++) {
                JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                jsonBeanRecycler.setId(brandList.get(i).getId());
                jsonBeanRecycler.setName(brandList.get(i).getName());
                jsonBrandList.add(jsonBeanRecycler);
            }
            brandAdapter.notifyDataSetChanged();
        }
    }

    //PopupWindow弹窗
    private void showPopupWindow(View view, List<SearchBrandBean.DataBean> brandList) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window, null);
        popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);
        RecyclerView recycler = contentView.findViewById(R.id.recycler);
        ImageView img_close = contentView.findViewById(R.id.img_close);
        ImageView img_sure = contentView.findViewById(R.id.img_sure);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(gridLayoutManager);
        popupWindowSearchAdapter brandAdapter = new popupWindowSearchAdapter(this, jsonBrandList, R.layout.item_brand);
        recycler.setAdapter(brandAdapter);
        setJsonData(brandList, brandAdapter);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        img_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bid is not emptied when the popup opens, so a brand picked earlier also passes
                // this check.
                if (!StringUtil.isEmpty(bid)) {
                    edSearch.setText("");
                    // keywords is emptied here because the text watcher skips its own reset while
                    // the popup is open.
                    keywords = "";
                    page = 1;
                    requestListMethord();
                    popupWindow.dismiss();
                } else {
                    T.showShort("请选择品牌");
                }
            }
        });
        brandAdapter.setClickInterFace(FlashSaleActivity.this);

        popupWindow.setTouchable(true);
        // Returning false lets every touch reach the popup's views as usual.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_fabu));
        // The popup opens below the anchor view.
        popupWindow.showAsDropDown(view);
    }

    //品牌设置点击
    @Override
    public void setClickListener(int position) {
        JsonBeanRecycler jsonBeanRecycler = jsonBrandList.get(position);
        bid = jsonBeanRecycler.getId();
    }

    @Override
    protected void onDestroy() {
        // An open popup is closed before the activity goes, so that its window does not outlive
        // the activity.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        super.onDestroy();
    }
}
