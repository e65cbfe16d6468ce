/*
 * Shows the user's frequently bought goods in a pull-to-refresh, load-more list, and shows
 * exchangeable goods instead when the server returns no goods. Refresh and load-more both set the
 * shared page counter and call requestGoodsList. Its callback appends the returned items to
 * dataBeanList or dataExchangeList, then setJsonBeanData rebuilds jsonBeanList, the rows the
 * adapter draws. Row taps from either adapter interface open CommodityDetailsActivity with the
 * row's id, and the title bar's right text opens MyOrderActivity.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.RegularPurchaseAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.RegularPurchaseListTwoAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.RegularPruchaseBean;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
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

/**
 * 常购清单
 */
public class RegularPurchaseListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RegularPurchaseAdapter.ClickReceiveInterFace,
        RegularPurchaseListTwoAdapter.ClickInterFace,View.OnClickListener,OnLoadMoreListener,OnRefreshListener {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView haveRecyclerView;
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
    @BindView(R.id.ll_exchange)
    LinearLayout llExchange;
    private GridLayoutManager mLayoutManager;
    private RegularPurchaseAdapter listAdapter;
    /**
     * Handed to RegularPurchaseAdapter at setup; setJsonBeanData clears and refills this same
     * object, then notifies the adapter.
     */
    private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<JsonBeanRecycler>();
    private ArrayList<String> list;
    private RegularPurchaseListTwoAdapter adapter;
    private int lastVisibleItem = 0;
    private final int PAGE_COUNT = 10;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Page number, starting at 1, for the next request: onRefresh resets it to 1, onLoadMore
     * increments it, and both failure callbacks step it back so a failed load-more asks for the
     * same page next time.
     */
    private int page = 1;
    /**
     * Every goods page received since the last page-1 response; a page-1 response clears it, later
     * pages append to it.
     */
    private List<RegularPruchaseBean.DataBean.ListBean> dataBeanList = new ArrayList<>();
    /**
     * Exchangeable goods collected the same way as dataBeanList, used only when a response carries
     * no goods.
     */
    private List<RegularPruchaseBean.DataBean.CanExchangeBean> dataExchangeList = new ArrayList<>();
    @Override
    public int getLayout() {
        return R.layout.activity_regular_purchase_no;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    public void initData() {
        //请求常购商品列表
        requestGoodsList();
    }

    private void initRecyclerView() {
        listAdapter=new RegularPurchaseAdapter(this,jsonBeanList);
        haveRecyclerView.setAdapter(listAdapter);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        haveRecyclerView.setLayoutManager(layoutManager);
        // This activity handles both gestures, and each one ends in requestGoodsList.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        listAdapter.setClickInterFace(this);

    }
    //请求常购商品列表；列表为空时展示可兑换商品
    private void requestGoodsList() {
        // The signature is computed over the same page and timestamp values that are sent
        // alongside it as parameters.
        final long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String,Object> md5Map = new HashMap<>();
        md5Map.put("page",page);
        md5Map.put("timestamp",currentTimeMillis);
        String sign = MapSortDemo.getMapSortString(md5Map);

        String url = "http://backend.example/mall/alwaysBuyList";
        RequestParam requestParams = new RequestParam();
        requestParams.putStr("sign",sign);
        requestParams.putInt("page",page);
        requestParams.putInt("timestamp", (int) currentTimeMillis);
        OkHttpHelper.getInstance().post(RegularPurchaseListActivity.this, url, requestParams, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undo the increment made by onLoadMore: a failed load of page 3 leaves page at 2,
                // so the next load-more asks for page 3 again; page 1 is never decremented.
                if(page>1){
                    page--;
                }
                // Stop both spinners, whichever gesture started the request.
                if(swipeToLoadLayout!=null){
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i("常购清单接口" + data);
                if(swipeToLoadLayout!=null){
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                RegularPruchaseBean pruchaseBean = GsonUtils.gsonFrom(data, RegularPruchaseBean.class);
                // Only code 0 is handled; any other code, or a null data block, only stops the
                // spinners and leaves the lists and rows as they were.
                if(pruchaseBean.getCode()==0){
                    RegularPruchaseBean.DataBean beanData = pruchaseBean.getData();
                    if(beanData!=null){
                        // A non-empty goods list wins; the exchange list is read only when the
                        // goods list is null or empty.
                        if(beanData.getList()!=null&&beanData.getList().size()!=0){
                            swipeToLoadLayout.setVisibility(View.VISIBLE);
                            // Page 1 replaces earlier rows and later pages append, so dataBeanList
                            // holds every page loaded so far.
                            if(page==1){
                                dataBeanList.clear();
                            }
                            List<RegularPruchaseBean.DataBean.ListBean> list = beanData.getList();
                            dataBeanList.addAll(list);
                            if(dataBeanList.size()!=0){
                                setJsonBeanData(1);
                            }
                        }else{
                            // Fallback: reveal the exchange section and show exchangeable goods in
                            // the same list.
                            if(beanData.getCan_exchange()!=null&&beanData.getCan_exchange().size()!=0){
                                llExchange.setVisibility(View.VISIBLE);
                                if(page==1){
                                    dataExchangeList.clear();
                                }
                                List<RegularPruchaseBean.DataBean.CanExchangeBean> can_exchange = beanData.getCan_exchange();
                                dataExchangeList.addAll(can_exchange);
                                if(dataExchangeList.size()!=0){
                                    setJsonBeanData(2);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // Same rollback as in onFailure, so an error response also lets the page be asked
                // for again.
                if(page>1){
                    page--;
                }
                if(swipeToLoadLayout!=null){
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if(errorMsg!=null){
                    XLog.i(errorMsg);
                }
            }
        });
    }
    /**
     * Rebuilds the whole displayed list from one source: num 1 maps dataBeanList, any other value
     * maps dataExchangeList. Each row's nums records its source (1 or 2). Goods rows also carry
     * the shop name; exchange rows carry the reputation recommendation instead.
     */
    private void setJsonBeanData(int num) {
        jsonBeanList.clear();

        if(num==1){
            for (int i=0;i < dataBeanList.size();i++){
                JsonBeanRecycler jsonBeanRecycler=new JsonBeanRecycler();
                jsonBeanRecycler.setId(dataBeanList.get(i).getGid());
                jsonBeanRecycler.setGoodsName(dataBeanList.get(i).getName());
                jsonBeanRecycler.setGoodsPrice(dataBeanList.get(i).getDiscount_price());
                jsonBeanRecycler.setImageUrl(dataBeanList.get(i).getImage());
                jsonBeanRecycler.setCid(dataBeanList.get(i).getCid());
                jsonBeanRecycler.setShopName(dataBeanList.get(i).getShop_name());
                jsonBeanRecycler.setNums(1);
                jsonBeanList.add(jsonBeanRecycler);
            }
        }else{
            for (int i=0;i < dataExchangeList.size();i++){
                JsonBeanRecycler jsonBeanRecycler=new JsonBeanRecycler();
                jsonBeanRecycler.setId(dataExchangeList.get(i).getId());
                jsonBeanRecycler.setGoodsName(dataExchangeList.get(i).getGoodsname());
                jsonBeanRecycler.setGoodsPrice(dataExchangeList.get(i).getDiscount_price());
                jsonBeanRecycler.setImageUrl(dataExchangeList.get(i).getImage());
                jsonBeanRecycler.setReputationRecommended(dataExchangeList.get(i).getReputation_recommended());
                jsonBeanRecycler.setCid(dataExchangeList.get(i).getCid());
                jsonBeanRecycler.setNums(2);
                jsonBeanList.add(jsonBeanRecycler);
            }
        }


        // Every row may have changed, so the whole adapter is refreshed.
        listAdapter.notifyDataSetChanged();
    }


    @Override
    public void initListener() {
        tvRight.setOnClickListener(this);
        relLeftFinish.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Start again from the first page; the response then clears the collected list.
        page =1;
        requestGoodsList();
    }

    @Override
    public void onLoadMore() {
        // Ask for the next page; the failure callbacks roll this back if the request fails.
        page++;
        requestGoodsList();
    }

    /**
     * Looks up the tapped row in jsonBeanList by adapter position and passes its id under the key
     * id to CommodityDetailsActivity.
     */
    @Override
    public void setOnItemClickListener(int positon) {
        Intent intent=new Intent();
        String id = jsonBeanList.get(positon).getId();
        Bundle bundle=new Bundle();
        bundle.putString("id",id);
        intent.putExtras(bundle);
        intent.setClass(this, CommodityDetailsActivity.class);
        startActivity(intent);
    }

    private int from;
    @Override
    public void onClick(View v) {
        // The back area closes this screen; the right title text opens MyOrderActivity with from
        // set to 0.
        switch (v.getId()){
            case R.id.rel_left_finish:
                finish();
                break;
            case R.id.tv_right:
                Intent intent=new Intent();
                intent.putExtra("from",0);
                intent.setClass(RegularPurchaseListActivity.this, MyOrderActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void setOnItemClick(int positon) {
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        String id = jsonBeanList.get(positon).getId();
        bundle.putString("id",id);
        intent.putExtras(bundle);
        intent.setClass(this, CommodityDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's layout.
        ButterKnife.bind(this);
    }
}
