/*
 * Shows the screen after a successful exchange or order: a list of goods plus buttons for back,
 * review and home. initData chooses the data source from the "from_num" extra. With 0 (or no
 * value) it builds the list from an ExchageBean passed in the extras; otherwise it posts a signed
 * order-detail request and fills the list from the response. Both paths write jsonBeanList, the
 * list given to the adapter, and then call notifyDataSetChanged. order_id and imageUrl, set by
 * either path, feed the review screen. An item click opens that item's goods details and closes
 * this screen.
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
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.MyGoldAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.DividerItemDecoration;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.ExchangeSuccessfulAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ExchageBean;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.OrderDetialBean;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 成功交易的页面
 */
public class SuccessfulTradeActivity extends BaseActivity implements View.OnClickListener, ExchangeSuccessfulAdapter.ClickReceiveInterFace
        , MyGoldAdapter.ClickReceiveInterFace {

    /**
     * Back button; a click finishes the screen.
     */
    @BindView(R.id.left)
    RelativeLayout left;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.exchange_sucess)
    TextView exchangeSucess;
    @BindView(R.id.success)
    ImageView success;
    /**
     * The RecyclerView bound to R.id.swipe_target; it shows the goods list.
     */
    @BindView(R.id.swipe_target)
    RecyclerView recyclerview;
    /**
     * Review button; opens the review screen with order_id and imageUrl.
     */
    @BindView(R.id.rl_evaluate)
    ImageView rlEvaluate;
    /**
     * Home button; posts a finish event and closes this screen.
     */
    @BindView(R.id.rl_home)
    ImageView rlHome;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    /**
     * Rows shown by the list; given to MyGoldAdapter and changed only in place, each change
     * followed by notifyDataSetChanged.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * Built in initRecyclerView, which must run before either data path fills jsonBeanList.
     */
    private MyGoldAdapter exchangeSuccessAdapter;
    private ExchageBean bean;
    /**
     * Starts as an empty string so the review screen gets a non-null order id even before any data
     * has been loaded.
     */
    private String order_id = "";
    private String imageUrl;   //评价页面,商品图片

    @Override
    public int getLayout() {
        return R.layout.activity_successful_trade;
    }

    @Override
    public void initView() {

    }

    /**
     * Sets up a vertical list with a divider and the default item animator, and registers this
     * activity for item clicks.
     */
    private void initRecyclerView() {
        exchangeSuccessAdapter = new MyGoldAdapter(SuccessfulTradeActivity.this, jsonBeanList, R.layout.snack_item1);
        recyclerview.setAdapter(exchangeSuccessAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(SuccessfulTradeActivity.this);
        //设置RecyclerView 布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

        recyclerview.addItemDecoration(new DividerItemDecoration(SuccessfulTradeActivity.this, 1));
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // Registers this activity so the adapter's item clicks reach setOnItemClick.
        exchangeSuccessAdapter.setClickInterFace(this);
    }

    @Override
    public void initData() {
        // Called first because both branches below call notifyDataSetChanged on the adapter.
        initRecyclerView();
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // getInt returns 0 when "from_num" is absent, so a missing value takes the ExchageBean
        // branch.
        int from_num = extras.getInt("from_num");
        if (from_num == 0) {
            if (extras != null) {
                bean = (ExchageBean) extras.getSerializable("bean");
                imageUrl = extras.getString("imageUrl");
                // Rows are added only when the bean and its data exist and the list is non-empty;
                // otherwise the list stays empty and order_id stays "".
                if (bean != null && bean.getData() != null) {
                    ExchageBean.DataBean data = bean.getData();
                    if (data.getList().size() != 0) {

                        // Rows from the bean carry no cid or goods price; only setJsonBeanData
                        // sets those.
                        order_id = bean.getData().getOrder_no();

                        List<ExchageBean.DataBean.ListBean> dataList = data.getList();
                        for (int i = 0; i < dataList.size(); i++) {
                            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
                            jsonBeanRecycler.setId(dataList.get(i).getId());
                            jsonBeanRecycler.setGoodsName(dataList.get(i).getGoodsname());
                            jsonBeanRecycler.setDiscountPrice(dataList.get(i).getDiscount_price());
                            jsonBeanRecycler.setReputationRecommended(dataList.get(i).getReputation_recommended());
                            jsonBeanRecycler.setImageUrl(dataList.get(i).getImage());
                            // The list is appended to without clearing, which matches a single run
                            // of initData.
                            jsonBeanList.add(jsonBeanRecycler);
                        }
                        exchangeSuccessAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else {
            // This local shadows the field; the field is set only later, from the response's order
            // number.
            String order_id = extras.getString("order_id");
            requestOrderDetial(order_id);
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.rl_evaluate: //评价
                // If the data has not loaded yet, order_id is "" and imageUrl is null.
                Intent intent = new Intent();
                intent.putExtra("order_id", order_id);
                intent.putExtra("imageUrl", imageUrl);
                intent.setClass(SuccessfulTradeActivity.this, PublicationEvaluationActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.rl_home: //下面立即点击
                // Posts the "shop_detail_finish" MessageEvents on the default EventBus so any
                // subscriber can react, then closes this screen.
                EventBus.getDefault().post(new MessageEvents("shop_detail_finish", "finish"));
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 请求订单详情接口
     *
     * @param orderId
     */
    private void requestOrderDetial(String orderId) {
        // One timestamp goes into both the signed map and the sent parameters.
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("timestamp", currentTimeMillis);
        md5Map.put("order_no", orderId);
        // MapSortDemo.getMapSortString turns the timestamp and order number into the "sign" value
        // sent with them.
        String sign = MapSortDemo.getMapSortString(md5Map);
        String url = "https://api.shop.example/mall/orderInfo";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        requestParam.putStr("order_no", orderId);
        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i(data);
                Gson gson = new Gson();
                OrderDetialBean detialBean = GsonUtils.gsonFrom(data, OrderDetialBean.class);
                // Code 0 fills the fields and the list; any other code shows the server's message
                // in a short toast.
                if (detialBean.getCode() == 0) {
                    if (detialBean.getData() != null) {

                        OrderDetialBean.DataBean detialBeanData = detialBean.getData();
                        if (detialBeanData != null) {
                            //订单信息
                            OrderDetialBean.DataBean.OrderBean order = detialBeanData.getOrder();
                            if (order != null) {
                                //订单号
                                order_id = order.getOrder_no();
                                imageUrl = order.getGimage();
                            }
                        }

                        /**
                         * 订单信息
                         */
                        if (detialBeanData.getList() != null) {
                            if (detialBeanData.getList().size() != 0) {

                                List<OrderDetialBean.DataBean.ListBean> beanDataList = detialBeanData.getList();
                                setJsonBeanData(beanDataList);


                            }
                        }
                    }
                } else {
                    T.showShort((detialBean.getMsg()));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // Server errors are shown as a short toast; transport failures in onFailure are
                // ignored.
                T.showShort((errorMsg));
            }
        });
    }

    /**
     * Rebuilds the rows from the response's goods list and then refreshes the adapter.
     */
    private void setJsonBeanData(List<OrderDetialBean.DataBean.ListBean> beanDataList) {
        // Clearing first means a repeated response replaces rows instead of adding duplicates.
        jsonBeanList.clear();
        for (int i = 0; i < beanDataList.size(); i++) {
            JsonBeanRecycler jsonBean = new JsonBeanRecycler();
            jsonBean.setId(beanDataList.get(i).getId());
            jsonBean.setCid(beanDataList.get(i).getCid());
            jsonBean.setGoodsName(beanDataList.get(i).getGoodsname());
            jsonBean.setGoodsPrice(beanDataList.get(i).getGoodsprice());
            jsonBean.setDiscountPrice(beanDataList.get(i).getDiscount_price());
            jsonBean.setReputationRecommended(beanDataList.get(i).getReputation_recommended());
            // Unlike the ExchageBean path, these rows also carry cid and goods price.
            jsonBean.setImageUrl(beanDataList.get(i).getImage());
            jsonBeanList.add(jsonBean);
        }
        exchangeSuccessAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListener() {
        // Only these three views get this click listener, so onClick's three cases cover all of
        // them.
        left.setOnClickListener(this);
        rlHome.setOnClickListener(this);
        rlEvaluate.setOnClickListener(this);
    }

    @Override
    public void setOnItemClick(int positon) {

        /**
         *  positon 对应的条目 -> 根据此参数 id 获取前一个页面传过来的数据源
         */
        String id = jsonBeanList.get(positon).getId();
        //调起商品详情页面, 传递参数 id
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.setClass(this, CommodityDetailsActivity.class);
        startActivity(intent);
        finish();
    }

}
