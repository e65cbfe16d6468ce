/*
 * Shows the shipping details of one order and a list of goods under it. initData reads the order
 * id from the launching Intent and posts a signed request to the order-info endpoint, and the
 * success callback fills the header views with the goods image, name, item count, courier name and
 * tracking number. It then refills jsonBeanList, the same list instance handed to goldAdapter in
 * initRecyclerView, and notifies the adapter. A row click reads the row's id from that list and
 * opens CommodityDetailsActivity. goldAdapter must be created before a successful response reaches
 * setJsonBeanData.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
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
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.MyGoldAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.DividerItemDecoration;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.OrderDetialBean;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;

import com.ba.se.mvp.base.gson.GsonUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;

/**
 * 查看物流
 */
public class ViewLogisticsActivity extends BaseActivity implements View.OnClickListener, MyGoldAdapter.ClickReceiveInterFace {

    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.shop_image)
    ImageView shopImage;
    @BindView(R.id.shop_num)
    TextView shopNum;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.logistice_name)
    TextView logisticeName;
    @BindView(R.id.logistics_num)
    TextView logisticsNum;
    @BindView(R.id.ll_postage)
    LinearLayout llPostage;
    @BindView(R.id.ll_text)
    LinearLayout llText;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.tx_no_postage)
    TextView txNoPostage;
    /**
     * Holds the order part of the last successful response; it is assigned in onSuccess before any
     * header view is filled.
     */
    private OrderDetialBean.DataBean.OrderBean order;
    private MyGoldAdapter goldAdapter;
    /**
     * Backing list shared with goldAdapter; it is cleared and refilled in place, never replaced,
     * so the adapter and setOnItemClick keep indexing the same rows.
     */
    private List<JsonBeanRecycler> jsonBeanList=new ArrayList<>();
    @Override
    public int getLayout() {
        return R.layout.activity_view_logistics;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    public void initData() {
        // The launching Intent must carry extras with an "order_id" String; a missing bundle or a
        // value of another type fails here before any request is sent.
        String orderId = (String) this.getIntent().getExtras().get("order_id");
        requestOrderDetial(orderId);
    }

    @Override
    public void initListener() {
        left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            default:
                break;
        }
    }

    private void requestOrderDetial(String orderId) {

        String reqUrl_Order_Detial = "https://api.mall.example/mall/orderInfo";

        long timeStamp = MyDateUtils.getCurrentTimeMillis();

        // The sign is computed from exactly the timestamp and order_no that are also sent below,
        // so keys added to or removed from the request must be changed in both places.
        Map<String, Object> md5Map_Order_Detial = new HashMap();
        md5Map_Order_Detial.put("timestamp", timeStamp);
        md5Map_Order_Detial.put("order_no", orderId);

        String sign = MapSortDemo.getMapSortString(md5Map_Order_Detial);

        RequestParam requestParam_Order_Detial = new RequestParam();
        requestParam_Order_Detial.putStr("sign", sign);
        requestParam_Order_Detial.putInt("timestamp", (int) timeStamp);
        requestParam_Order_Detial.putStr("order_no", orderId);

        // onRequestBefore and onFailure do nothing, so a failed request leaves the screen at its
        // layout defaults with no message.
        OkHttpHelper.getInstance().post(this, reqUrl_Order_Detial, requestParam_Order_Detial, new BaseCallback() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onSuccess(Response response, String resultJson) {
                XLog.i(resultJson);
                Gson gson = new Gson();
                OrderDetialBean detialBean = GsonUtils.gsonFrom(resultJson, OrderDetialBean.class);
                // Code 0 is treated as success; any other code only shows the server's msg as a
                // short toast.
                if (detialBean.getCode() == 0) {
                    // A missing data or order object ends the callback early, leaving every header
                    // view and the list untouched.
                    if (detialBean.getData() == null) {
                        return;
                    }
                    OrderDetialBean.DataBean detialBeanData = detialBean.getData();
                    if (detialBeanData.getOrder()==null){
                        return;
                    }
                    order = detialBeanData.getOrder();
                    if (!StringUtils.isEmpty(order.getGimage())){
                        Glide.with(ViewLogisticsActivity.this).load(order.getGimage()).into(shopImage);
                    }
                    if (!StringUtils.isEmpty(order.getGname())){
                        shopName.setText(order.getGname());
                    }
                    // The count is wrapped in Chinese text, so a number of 3 is shown as 共3件商品.
                    if (!StringUtils.isEmpty(String.valueOf(order.getNumber()))){
                        shopNum.setText("共"+String.valueOf(order.getNumber())+"件商品");
                    }
                    // When the courier value is null, String.valueOf yields the text "null", which
                    // this comparison detects; the no-postage message is then shown and the
                    // postage block hidden.
                    String express_company =String.valueOf( order.getExpress_company());
                    if (!express_company.equals("null")){
                        logisticeName.setText(express_company);
                    }else {
                        txNoPostage.setVisibility(View.VISIBLE);
                        llPostage.setVisibility(View.GONE);
                    }
                    // The tracking number uses the same "null" test but has no fallback view, so
                    // the number's view simply keeps its layout text.
                    String express_no =String.valueOf( order.getExpress_no());
                    if (!express_no.equals("null")){
                        logisticsNum.setText(express_no);
                    }
                    // An absent or empty goods list returns before setJsonBeanData, so rows from
                    // an earlier load would stay visible.
                    if (detialBeanData.getList()==null || detialBeanData.getList().size()==0){
                        return;
                    }
                    List<OrderDetialBean.DataBean.ListBean> beanDataList = detialBeanData.getList();
                    setJsonBeanData(beanDataList);



                } else {
                    T.showShort(detialBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                if (errorMsg != null) {
                    XLog.i(errorMsg);
                }
            }
        });
    }

    /**
     * Copies each response entry into a JsonBeanRecycler in the same order, so entry 0 becomes row
     * 0; with 2 entries the list ends with exactly 2 rows.
     */
    private void setJsonBeanData(List<OrderDetialBean.DataBean.ListBean> beanDataList ) {

        jsonBeanList.clear();
        for (int i = 0; i <beanDataList.size() ; i++) {
            JsonBeanRecycler jsonBean=new JsonBeanRecycler();
            jsonBean.setId(beanDataList.get(i).getId());
            jsonBean.setCid(beanDataList.get(i).getCid());
            jsonBean.setGoodsName(beanDataList.get(i).getGoodsname());
            jsonBean.setGoodsPrice(beanDataList.get(i).getGoodsprice());
            jsonBean.setDiscountPrice(beanDataList.get(i).getDiscount_price());
            jsonBean.setReputationRecommended(beanDataList.get(i).getReputation_recommended());
            jsonBean.setImageUrl(beanDataList.get(i).getImage());
            jsonBeanList.add(jsonBean);
        }
        // Needs goldAdapter from initRecyclerView; the adapter is told to redraw after the shared
        // list has been refilled.
        goldAdapter.notifyDataSetChanged();

    }

    private void initRecyclerView() {
        goldAdapter = new MyGoldAdapter(this, jsonBeanList, R.layout.snack_item1);
        recyclerView.setAdapter(goldAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(
                this, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Registers this activity as the row-click receiver, which routes clicks to
        // setOnItemClick.
        goldAdapter.setClickInterFace(this);
    }

    @Override
    public void setOnItemClick(int positon) {
        String id = jsonBeanList.get(positon).getId();
        Intent intent=new Intent();
        intent.putExtra("id",id);
        intent.setClass(this, CommodityDetailsActivity.class);
        startActivity(intent);
    }

}
