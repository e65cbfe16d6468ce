/*
 * Shows a paged, filterable list of goods for the category id passed in the launching intent,
 * loaded from a signed themeList POST request. The search text, brand id, price sort and page
 * number live in fields. Each control (keyboard search, search button, brand popup confirm, price
 * toggle, pull-to-refresh, load more) changes some of those fields and then calls
 * requestThemeList, which reads all of them. Results build up in dataBeanList, are copied into
 * JsonBeanRecycler rows that SnackAdapter draws, and tapping a row opens CommodityDetailsActivity
 * with the goods id. Brand choices come from a second signed request and appear in a grid popup. A
 * nested adapter can also mix TTFeedAd slots into a list.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseActivity;
import apst.to.mig.android_orderedmore2_apst.MyApplication;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.config.TTAdManagerHolder;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.SnackAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.popupWindowSearchAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.SearchBrandBean;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.SnackSpecialBean;
import apst.to.mig.android_orderedmore2_apst.shopping.view.ILoadMoreListener;
import apst.to.mig.android_orderedmore2_apst.shopping.view.LoadMoreRecyclerView;
import apst.to.mig.android_orderedmore2_apst.shopping.view.LoadMoreView;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.TToast;
import apst.to.mig.android_orderedmore2_apst.utils.Utils;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;

import com.androidquery.callback.AQuery2;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.ba.se.mvp.base.gson.GsonUtils;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.google.gson.Gson;
import com.qq.e.comm.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * 专题
 */
public class SnackSpecialActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener,
        OnLoadMoreListener, SnackAdapter.ClickReceiveInterFace,popupWindowSearchAdapter.ClickReceiveInterFace {
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rel_search)
    RelativeLayout relSearch;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.lin_brand)
    LinearLayout linBrand;
    @BindView(R.id.img_up)
    ImageView imgUp;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.img_down)
    ImageView imgDown;
    @BindView(R.id.lin_price)
    LinearLayout linPrice;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.my_list)
    LoadMoreRecyclerView mListView;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.ll_search)
    RelativeLayout llSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.img_brand)
    ImageView imgBrand;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.ed_search)
    EditText edSearch;

    /**
     * Rows drawn by SnackAdapter. setJsonBeanData and the success callback clear and refill this
     * same list object rather than assigning a new one, and then notify the adapter.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Id and name rows for the brand popup grid; setClickListener reads this list by the tapped
     * position to pick bid.
     */
    private List<JsonBeanRecycler> jsonBrandList = new ArrayList<>();

    /**
     * Category id read from the intent extra "cid" in initData. It goes into both requests and
     * both signatures, so it must be set before the first requestThemeList call.
     */
    private String cid;
    /**
     * An empty string means no brand filter. A new keyword search resets it to "", and the popup's
     * confirm button refuses to send a request while it is empty.
     */
    private String bid = "";
    /**
     * Stays null until the first search or until the search box is cleared. It is sent and signed
     * as it is, including null.
     */
    private String keywords;
    /**
     * Starts at 2. The price toggle sets 1 on its first tap (red up arrow) and 2 on the next (red
     * down arrow), and so on.
     */
    private int sort = 2;
    /**
     * One-based page index. New searches, refresh and brand confirm reset it to 1, and load-more
     * adds one. A success on page 1 is what clears the goods gathered so far.
     */
    private int page = 1;
    /**
     * Goods gathered across pages. Only a successful page-1 response clears it; later pages are
     * appended.
     */
    private List<SnackSpecialBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Holds only the items from the most recent non-empty page.
     */
    private List<SnackSpecialBean.DataBean> beanList;
    /**
     * onClick checks isShowing on this instance before opening or after tapping price.
     * showPopupWindow builds and shows a separate local PopupWindow.
     */
    private PopupWindow popupWindow = new PopupWindow();

    @Override
    public int getLayout() {
        return R.layout.activity_snack_special;
    }

    @Override
    public void initView() {
        // The handler reads the trimmed text before checking the action, so keywords is updated
        // even for non-search actions. Only the search action can start a request, and an empty
        // box just shows a toast.
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                boolean flag = false;
                keywords = edSearch.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    flag = true;
                    XLog.i("开始搜索");
                    if (StringUtils.isEmpty(keywords)) {
                        T.showShort("请输入需要搜索的商品");
                    } else {
                        // A keyword search drops any brand filter. The brand label goes grey, bid
                        // is cleared and the list restarts at page 1.
                        tvBrand.setTextColor(getResources().getColor(R.color.search_gray));
                        imgBrand.setImageResource(R.drawable.down_gray);
                        bid = "";
                        page = 1;
                        requestThemeList();
                    }
                }

                // Returns true only for the search action, so the IME's default handling still
                // runs for every other action.
                return flag;
            }
        });
        // Reloads the unfiltered keyword list when the box is emptied. A value of before > 0 means
        // characters were removed or replaced; for example, deleting the single "a" gives before=1
        // and empty text, which requests page 1 with keywords "". Brand and sort are left
        // unchanged.
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /*----删除完毕，------*/
                if (before > 0) {
                    if (StringUtils.isEmpty(s)) {
                        page = 1;
                        keywords = "";
                        requestThemeList();
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        // The ad client built here is replaced by the one initRecyclerView creates from the
        // activity context.
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        // cid must be read before initRecyclerView, because that method sends the first themeList
        // request, which signs and posts cid.
        cid = getIntent().getStringExtra("cid");
        XLog.i("cid：" + cid);

        initRecyclerView();
    }

    private TTAdNative mTTAdNative;
    private MyAdapter myAdapter;
    private List<TTFeedAd> mData;
    private AQuery2 mAQuery;
    /**
     * Alternative list setup: a vertical LinearLayoutManager with MyAdapter over mData. Its
     * load-more listener moves to the next page and asks for more goods.
     */
    private void initListView() {
        // 初始化代码
        mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mData = new ArrayList<>();

        myAdapter = new MyAdapter(this, mData);
        mListView.setAdapter(myAdapter);

        mListView.setLoadMoreListener(new ILoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                requestThemeList();
            }
        });
    }

    /**
     * Sets the layout manager before the adapter, hands SnackAdapter the row list, the list view,
     * the ad client, AQuery and the layout manager, and registers this activity as its click
     * receiver. It ends by loading the first page.
     */
    private void initRecyclerView() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(layoutManager);
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        mAQuery = new AQuery2(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        snackAdapter = new SnackAdapter(this, jsonBeanList, mListView, mTTAdNative, mAQuery, layoutManager );
        mListView.setAdapter(snackAdapter);
        mListView.setItemAnimator(new DefaultItemAnimator());
        snackAdapter.setClickInterFace(this);

        //请求列表数据
        requestThemeList();
    }

    private SnackAdapter snackAdapter;

    /**
     * Posts the current cid, bid, keywords, sort and page plus a millisecond timestamp. The same
     * values go into md5Map, whose sorted string from MapSortDemo becomes the "sign" parameter.
     * Every callback hides the loading state, so a request always leaves the list ready for its
     * next load-more.
     */
    private void requestThemeList() {

        String url = "http://api.store.example/mall/themeList";
        RequestParam requestParam = new RequestParam();
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("cid", cid);
        md5Map.put("bid", bid);
        md5Map.put("keywords", keywords);
        md5Map.put("sort", sort);
        md5Map.put("page", page);
        md5Map.put("timestamp", timestamp);

        // The signature covers only what is in md5Map. Any parameter added to requestParam has to
        // be added here as well to be part of the signed string.
        String sign = MapSortDemo.getMapSortString(md5Map);

        requestParam.putStr("sign", sign);
        requestParam.putStr("cid", cid);
        requestParam.putStr("bid", bid);
        requestParam.putStr("keywords", keywords);
        requestParam.putInt("sort", sort);
        requestParam.putInt("page", page);
        requestParam.putInt("timestamp", (int) timestamp);

        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {

            @Override
            public void onRequestBefore() {
                showLoading();
                // The null checks guard the bound list view in case a callback arrives when it is
                // not available.
                if (mListView != null) {
                    mListView.setLoadingFinish();
                }
            }


            @Override
            public void onFailure(Request request, Exception e) {
                 dismissLoading();
                if (mListView != null) {
                    mListView.setLoadingFinish();
                }
            }

            // A code of 0 with items appends them and rebuilds every row. For example, page 2
            // returning 10 goods after 10 on page 1 leaves 20 in dataBeanList, and all 20 rows are
            // rebuilt. A code of 0 with no items on page 1 empties the list. Any other code shows
            // the empty view and the server message.
            @Override
            public void onSuccess(Response response, String data) {

                dismissLoading();
                if (mListView != null) {
                    mListView.setLoadingFinish();
                }

                XLog.i("专题列表接口：" + data);
                new Gson();
                // Parses the body into SnackSpecialBean. Its code, data and msg decide which
                // branch below runs.
                SnackSpecialBean specialBean = GsonUtils.gsonFrom(data, SnackSpecialBean.class);
                if (specialBean.getCode() == 0) {
                    // Clearing only on page 1 is what keeps earlier pages during load-more and
                    // drops them on a new search or refresh.
                    if (page == 1) {
                        dataBeanList.clear();
                    }
                    if (specialBean.getData() != null && specialBean.getData().size() != 0) {
                        beanList = specialBean.getData();
                        dataBeanList.addAll(beanList);
                        if (dataBeanList.size() != 0) {
                            //设置列表数据
                            setJsonBeanData();
                            rlNoComment.setVisibility(View.GONE);
                        } else {
                            jsonBeanList.clear();
                            snackAdapter.notifyDataSetChanged();
                            rlNoComment.setVisibility(View.VISIBLE);
                        }


                    } else {
                        /*-------显示没有数据的页面----------*/
                        if (page == 1) {
                            jsonBeanList.clear();
                            snackAdapter.notifyDataSetChanged();
                        }
                        rlNoComment.setVisibility(View.VISIBLE);
                    }
                } else {
                    rlNoComment.setVisibility(View.VISIBLE);
                    T.showShort(specialBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                dismissLoading();
                T.showShort(errorMsg);
                if (mListView != null) {
                    mListView.setLoadingFinish();
                }
            }
        });
    }

    /**
     * Rebuilds jsonBeanList from scratch from every gathered item, copying id, cid, image, name,
     * price, purchase count, discount price and recommendation. The adapter is notified only when
     * there is at least one item.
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
                jsonBeanRecycler.setPurchaseNum(dataBeanList.get(i).getPurchase_num());
                jsonBeanRecycler.setDiscountPrice(dataBeanList.get(i).getDiscount_price());
                jsonBeanRecycler.setReputationRecommended(dataBeanList.get(i).getReputation_recommended());
                jsonBeanList.add(jsonBeanRecycler);

            }

            snackAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
        linBrand.setOnClickListener(this);
        linPrice.setOnClickListener(this);
        rlSearch.setOnClickListener(this);
    }

    /**
     * False means the next price tap selects sort 1 with the red up arrow; true means it selects
     * sort 2.
     */
    private boolean isClickPrice;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            // The brand list is requested only while the popup tracked by the field is not
            // showing. The popup opens only after a successful, non-empty brand response.
            case R.id.lin_brand:
                /*--------点击品牌的时候，如果弹窗在显示的话，就不处理了--------*/
                if (!popupWindow.isShowing()) {

                    /*-------修改品牌的颜色-----------*/
                    tvBrand.setTextColor(getResources().getColor(R.color.search_red));
                    imgBrand.setImageResource(R.drawable.down_red);
                    /*------请求品牌列表，实现筛选---------*/
                    requestBrandList();

                }
                break;
            // The price tap greys the brand label but keeps bid, so a chosen brand still filters
            // the re-sorted list. The request reuses the current page value.
            case R.id.lin_price:

                /* -----------------点击价格的时候，品牌的颜色变为灰色----------*/
                tvBrand.setTextColor(getResources().getColor(R.color.search_gray));
                imgBrand.setImageDrawable(getResources().getDrawable(R.drawable.down_gray));
                /* -----------------点击价格的时候，价格的颜色变为红色----------*/
                tvPrice.setTextColor(getResources().getColor(R.color.search_red));
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                //切换价格排序方向和箭头颜色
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

                requestThemeList();

                break;
            // Same rules as the keyboard search action. An empty box shows a toast; otherwise the
            // brand is cleared and page 1 is requested.
            case R.id.rl_search:
                keywords = edSearch.getText().toString().trim();

                if (StringUtil.isEmpty(keywords)) {
                    T.showShort("请输入需要搜索的商品");
                } else {
                    tvBrand.setTextColor(getResources().getColor(R.color.search_gray));
                    imgBrand.setImageResource(R.drawable.down_gray);
                    bid = "";
                    page = 1;
                    requestThemeList();

                }
                break;
        }
    }

    /*----------------显示品牌筛选的弹窗----------*/
    private void showPopupWindow(View view, List<SearchBrandBean.DataBean> datalist) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_window, null);

        // Passing true makes the popup focusable. Full width and wrap-content height let it drop
        // below the brand bar.
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        RecyclerView recycler = (RecyclerView) contentView.findViewById(R.id.recycler);
        ImageView img_close = (ImageView) contentView.findViewById(R.id.img_close);
        ImageView img_sure = (ImageView) contentView.findViewById(R.id.img_sure);

        // Brands are laid out in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(gridLayoutManager);
        // The adapter draws jsonBrandList, which setJsonData fills on the next call. Item taps
        // reach setClickListener through the click interface registered below.
        popupWindowSearchAdapter searchAdapter = new popupWindowSearchAdapter(this, jsonBrandList, R.layout.item_brand);
        recycler.setAdapter(searchAdapter);
        //设置数据
        setJsonData(datalist, searchAdapter);

        /*-关闭弹窗-*/
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        /*-确定点击--*/
        img_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!StringUtil.isEmpty(bid)) {
                    page = 1;
                    requestThemeList();
                    popupWindow.dismiss();
                } else {
                    T.showShort("请选择品牌");
                }
            }
        });
        searchAdapter.setClickInterFace(this);
        // 设置好参数之后再show
        popupWindow.setTouchable(true);
        // Returning false lets every touch continue to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        // The background and touch settings are applied before showAsDropDown, as the comment
        // above requires.
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_fabu));
        //设置显示位置
        popupWindow.showAsDropDown(view);
    }

    /*---------获取品牌列表-------*/
    private void requestBrandList() {

        String url = "http://api.store.example/mall/cateBrand";
        RequestParam requestParam = new RequestParam();
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("cid", cid);
        md5Map.put("timestamp", timestamp);

        String sign = MapSortDemo.getMapSortString(md5Map);

        requestParam.putStr("sign", sign);
        requestParam.putStr("cid", cid);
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
                new Gson();
                SearchBrandBean brandBean = GsonUtils.gsonFrom(data, SearchBrandBean.class);
                if (brandBean.getCode() == 0) {

                    List<SearchBrandBean.DataBean> datalist = brandBean.getData();
                    if (datalist != null && datalist.size() != 0) {
                        showPopupWindow(linBrand,datalist);
                    } else {
                        T.showShort("暂无品牌");
                    }

                } else {

                    T.showShort(brandBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }
        });
    }

    /**
     * Copies only each brand's id and name into jsonBrandList. The popup adapter is notified only
     * when the list is not empty.
     */
    private void setJsonData(List<SearchBrandBean.DataBean> datalist, popupWindowSearchAdapter searchAdapter) {
        jsonBrandList.clear();
        if (datalist.size() != 0) {
            for (int i = 0; i < datalist.size(); i++) {
                JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                jsonBeanRecycler.setId(datalist.get(i).getId());
                jsonBeanRecycler.setName(datalist.get(i).getName());
                jsonBrandList.add(jsonBeanRecycler);
            }
            searchAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Resetting to page 1 makes the success callback clear gathered goods before adding the fresh
     * ones.
     */
    @Override
    public void onRefresh() {
        page = 1;
        requestThemeList();
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page. The success callback appends its items to those already
        // gathered.
        page++;
        requestThemeList();
    }


    /**
     * Called by SnackAdapter with the goods id. The position argument is not used; the id travels
     * under the bundle key "id".
     */
    @Override
    public void  setClick(String id, int positon) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        intent.setClass(this, CommodityDetailsActivity.class);
        startActivity(intent);
        XLog.i("id-------：" + id);
    }


    /*------筛选弹窗-----*/
    @Override
    public void setClickListener(int position) {
        // Only records the brand id. Nothing is requested until the popup's confirm button, and
        // later taps overwrite earlier ones.
        JsonBeanRecycler jsonBeanRecycler = jsonBrandList.get(position);
        bid = jsonBeanRecycler.getId();
    }


    /**
     * 加载列表广告
     */
    private void loadListAd() {

        //feed广告请求类型参数
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(228, 150)
                .setAdCount(2)
                .build();
        //调用feed广告异步请求接口
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {

                if (mListView != null) {
                    mListView.setLoadingFinish();
                }
                initRecyclerView();
                TToast.show(SnackSpecialActivity.this, message);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                if (mListView != null) {
                    mListView.setLoadingFinish();
                }
                if (ads == null || ads.isEmpty()) {
                    TToast.show(SnackSpecialActivity.this, "on FeedAdLoaded: ad is null!");
                    return;
                }

                for (int i = 0; i < beanList.size(); i++) {
                    mData.add(null);
                }

                int size = mData.size();
                for (TTFeedAd ad : ads) {
                    mData.set(AD_POSITION, ad);
                    AD_POSITION += 5;
                }
                myAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Static, so the next ad index is shared by every instance of this activity. onDestroy puts it
     * back to 4.
     */
    private static int AD_POSITION = 4;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AD_POSITION = 4;
    }



    /**
     * Adapter whose item count is mData's size. A null entry is drawn as a goods row taken from
     * jsonBeanList at the same position, and an ad entry is drawn with the small-picture ad
     * layout.
     */
    private class MyAdapter extends RecyclerView.Adapter {
        private List<TTFeedAd> mData;
        private AQuery2 mAQuery;
        private Context mContext;
        private static final int ITEM_VIEW_TYPE_LOAD_MORE = -1;
        private static final int ITEM_VIEW_TYPE_NORMAL = 0;
        private static final int ITEM_VIEW_TYPE_SMALL_PIC_AD = 2;


        public MyAdapter(Context context, List<TTFeedAd> data) {
            mContext = context;
            mData = data;
            this.mAQuery = new AQuery2(context);
        }

        @Override
        @NonNull
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Returns null only when no context was given. The load-more type gets a LoadMoreView
            // built in code, the small-picture ad type inflates listitem_ad_pic, and every other
            // type inflates shop_list.
            if (mContext == null) {
                return null;
            }
            if (viewType == ITEM_VIEW_TYPE_LOAD_MORE) {
                return new LoadMoreViewHolder(new LoadMoreView(mContext));
            }else if (viewType == ITEM_VIEW_TYPE_SMALL_PIC_AD) {
                return new SmallAdViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.listitem_ad_pic, parent, false));
            } else {
                return new NormalViewHolder(LayoutInflater.from(mContext)
                        .inflate(R.layout.shop_list, parent, false));
            }


        }

        @Override
        @SuppressLint("SetTextI18n")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            int count = mData.size();
            if (holder instanceof SmallAdViewHolder) {
                // Binds the ad's title, source and description, then loads the first image of its
                // list only when that image exists and is valid.
                final TTFeedAd ttFeedAd = mData.get(position);
                SmallAdViewHolder smallAdViewHolder = (SmallAdViewHolder) holder;
                bindData(smallAdViewHolder, ttFeedAd);
                if (ttFeedAd.getImageList() != null && !ttFeedAd.getImageList().isEmpty()) {
                    TTImage image = ttFeedAd.getImageList().get(0);
                    if (image != null && image.isValid()) {
                        mAQuery.id(smallAdViewHolder.mSmallImage).image(image.getImageUrl());
                    }
                }

            } else if (holder instanceof NormalViewHolder) {
                NormalViewHolder mHolder = (NormalViewHolder) holder;
                //避免IndexOutOfBoundsException
                if (position < jsonBeanList.size()) {
                    // Both the whole row and its inner item layout open the details screen,
                    // reading the id from jsonBeanList at click time.
                    mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("id", jsonBeanList.get(position).getId());
                            intent.putExtras(bundle);
                            intent.setClass(SnackSpecialActivity.this, CommodityDetailsActivity.class);
                            startActivity(intent);
                            XLog.i("id-------：" + jsonBeanList.get(position).getId());
                        }
                    });

                    if (!StringUtils.isEmpty(jsonBeanList.get(position).getGoodsName())) {
                        mHolder.shopName.setText(jsonBeanList.get(position).getGoodsName());
                    }
                    if (!StringUtils.isEmpty(jsonBeanList.get(position).getPurchaseNum())) {
                        mHolder.getNum.setText(jsonBeanList.get(position).getPurchaseNum() + "达人已购买");
                    }

                    if (!StringUtils.isEmpty(jsonBeanList.get(position).getImageUrl())) {
                        Glide.with(mContext).load(jsonBeanList.get(position).getImageUrl()).into(mHolder.shopImage);

                    }

                    // NumberUtils.toInt gives 0 for null or non-numeric text, so missing ratings
                    // are passed on as 0.
                    int recommended = NumberUtils.toInt(jsonBeanList.get(position).getReputationRecommended(), 0);
                    Utils.setReputationRecommended(MyApplication.applicationContext, 5, recommended, mHolder.llRecommendNum);

                    if (!StringUtils.isEmpty(jsonBeanList.get(position).getDiscountPrice())) {
                        mHolder.goldconis.setText(jsonBeanList.get(position).getDiscountPrice());
                    }

                    mHolder.item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putString("id", jsonBeanList.get(position).getId());
                            intent.putExtras(bundle);
                            intent.setClass(SnackSpecialActivity.this, CommodityDetailsActivity.class);
                            startActivity(intent);
                            XLog.i("id-------：" + jsonBeanList.get(position).getId());
                        }
                    });


                }


            } else if (holder instanceof LoadMoreViewHolder) {
                LoadMoreViewHolder holder1 = (LoadMoreViewHolder) holder;
            }

            // Load-more footers get a transparent background; every other row is set to white,
            // overriding any recycled colour.
            if ((holder instanceof LoadMoreViewHolder)) {
                holder.itemView.setBackgroundColor(0);
            } else {
                holder.itemView.setBackgroundColor(Color.WHITE);
            }
        }

        /**
         * Registers the whole item view with the ad SDK as the clickable area, with no creative
         * views and empty callbacks. A null ad source is shown as the fixed fallback label.
         */
        private void bindData(AdViewHolder adViewHolder, TTFeedAd ad) {
            final List<View> clickViewList = new ArrayList<>();
            clickViewList.add(adViewHolder.itemView);
            final List<View> creativeViewList = new ArrayList<>();
            ad.registerViewForInteraction((ViewGroup) adViewHolder.itemView, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                }
            });

            adViewHolder.mTitle.setText(ad.getTitle());
            adViewHolder.mDescription.setText(ad.getDescription());
            String source = ad.getSource() == null ? "广告来源" : ad.getSource();
            adViewHolder.mSource.setText(source);
            ad.getIcon();
        }

        @Override
        public int getItemCount() {
            // Nothing is shown until mData has at least one entry, even if jsonBeanList already
            // holds goods.
            if (mData == null || mData.size() == 0) {
                return 0;
            }
            int count = 0;
            if (mData != null){
                count = mData.size();
            }
            return count;
        }
        @Override
        public int getItemViewType(int position) {
            // A null slot is a goods row. Ads in any image mode other than small-picture show a
            // toast and fall back to the normal type, so they are drawn from jsonBeanList.
            int viewType = ITEM_VIEW_TYPE_NORMAL;
            if (mData == null || mData.size() == 0) {
                return viewType;
            }
            int count = mData.size();
            //边界处理,如果越界了则展示为loadmore的条目
            if (position >= count) {
                return ITEM_VIEW_TYPE_LOAD_MORE;
            }
            final TTFeedAd ad = mData.get(position);
            if (ad == null) {
                return viewType;
            }
            if (ad != null) {
                // 2 是小图广告样式
                if (ad.getImageMode() == 2) {
                    viewType = ITEM_VIEW_TYPE_SMALL_PIC_AD;
                }  else {
                    TToast.show(mContext, "图片展示样式错误");
                }
            }
            return viewType;
        }


        /**
         * Shared ad holder whose fields are set by subclasses. bindData needs mTitle, mDescription
         * and mSource to be found.
         */
        private class AdViewHolder extends RecyclerView.ViewHolder {
            TextView mTitle;
            TextView mSource;
            ImageView mIcon;
            TextView mDescription;
            Button mRemoveButton;
            Button mStopButton;
            Button mCreativeButton;

            public AdViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Looks up the small-picture ad views in listitem_ad_pic; onBindViewHolder loads the ad
         * image into mSmallImage.
         */
        private class SmallAdViewHolder extends AdViewHolder {

            ImageView mSmallImage;

            public SmallAdViewHolder(View itemView) {
                super(itemView);
                this.mTitle = (TextView) itemView.findViewById(R.id.tv_listitem_ad_title);
                this.mSource = (TextView) itemView.findViewById(R.id.tv_listitem_ad_source);
                this.mDescription = (TextView) itemView.findViewById(R.id.tv_listitem_ad_desc);
                this.mSmallImage = (ImageView) itemView.findViewById(R.id.iv_listitem_image);
                this.mIcon = (ImageView) itemView.findViewById(R.id.iv_listitem_icon);
                this.mCreativeButton = (Button) itemView.findViewById(R.id.btn_listitem_creative);
                this.mStopButton = (Button) itemView.findViewById(R.id.btn_listitem_stop);
                this.mRemoveButton = (Button) itemView.findViewById(R.id.btn_listitem_remove);
            }
        }

        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private ImageView shopImage;
            private ImageView advertisement;
            private TextView  shopName;
            private TextView getNum;
            private TextView goldconis;
            private LinearLayout llRecommendNum;
            private LinearLayout item;

            /**
             * Finds the views of the shop_list layout that onBindViewHolder fills.
             */
            public NormalViewHolder(View itemView) {
                super(itemView);
                this.shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
                this.advertisement = (ImageView) itemView.findViewById(R.id.advertisement);
                this.shopName =  (TextView) itemView.findViewById(R.id.shop_name);
                this.goldconis =  (TextView) itemView.findViewById(R.id.goldcoins);
                this.llRecommendNum =  (LinearLayout) itemView.findViewById(R.id.ll_recommend_num);
                this.item = (LinearLayout) itemView.findViewById(R.id.item);
                this.getNum =  (TextView) itemView.findViewById(R.id.get_num);
            }
        }

        private class LoadMoreViewHolder extends RecyclerView.ViewHolder {
            TextView mTextView;
            ProgressBar mProgressBar;

            public LoadMoreViewHolder(View itemView) {
                super(itemView);
                // Full-width, wrap-content layout params are set here because the LoadMoreView is
                // created in code, not inflated from a parent.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
                mTextView = (TextView) itemView.findViewById(R.id.tv_load_more_tip);
                mProgressBar = (ProgressBar) itemView.findViewById(R.id.pb_load_more_progress);
            }
        }
    }

}
