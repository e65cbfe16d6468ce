/*
 * Lists orders waiting for an evaluation. initView attaches EvaluationCenterAdapter to
 * jsonBeanList, and initData calls requestOrder. That method posts page, status, timestamp and a
 * sign value to the server. On success the JSON is parsed into PaymentWaitBean, and its records
 * are collected in dataBeanList and then copied into jsonBeanList as adapter rows. The response
 * also switches between the list panel and the no-comment panel. Header clicks open
 * MyOrderActivity or FullEvaluationActivity with a "from" extra, and the adapter calls back
 * reviewClick and evaluatedClick for buttons inside an item.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.FooterView;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.HeaderView;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.EvaluationCenterAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.PaymentWaitBean;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;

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

@SuppressLint("Registered")
public class EvaluationCenterActivity extends BaseActivity implements View.OnClickListener,EvaluationCenterAdapter.ImageViewClick {
    @BindView(R.id.head_vip)
    ImageView headVip;
    @BindView(R.id.all_order)
    RelativeLayout allOrder;
    @BindView(R.id.content_num_all)
    TextView contentNumAll;
    @BindView(R.id.content_all)
    LinearLayout contentAll;
    @BindView(R.id.content_num_image)
    TextView contentNumImage;
    @BindView(R.id.content_image)
    LinearLayout contentImage;
    @BindView(R.id.left)
    LinearLayout left;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.tx_no)
    TextView txNo;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.ll_iswritting)
    LinearLayout llIswritting;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.ll_have_comment)
    LinearLayout llHaveComment;

    /**
     * Row list shared with the adapter; setJsonBeanData clears and rebuilds it. Adapter positions
     * passed to reviewClick index into it.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private EvaluationCenterAdapter evaluationCenterAdapter;
    /**
     * Server records collected across responses; onSuccess clears it only when page is 1.
     */
    private List<PaymentWaitBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * With page at 1, each successful response replaces earlier records instead of adding to them.
     */
    private int page = 1;
    /**
     * Sent unchanged both inside the signed map and as a request field.
     */
    private int status = 3;

    @Override
    public int getLayout() {
        return R.layout.activity_evaluation_center;
    }

    @Override
    public void initView() {
        initRecyclerView();
    }

    @Override
    public void initData() {
        requestOrder();
    }

    @Override
    public void initListener() {
        contentAll.setOnClickListener(this);
        allOrder.setOnClickListener(this);
        contentImage.setOnClickListener(this);
        left.setOnClickListener(this);
    }

    private void initRecyclerView() {
        // The adapter starts with an empty list; rows appear only after setJsonBeanData fills
        // jsonBeanList and notifies it.
        evaluationCenterAdapter = new EvaluationCenterAdapter(this, jsonBeanList, R.layout.evaluate_item);
        recyclerView.setAdapter(evaluationCenterAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Routes item button taps to reviewClick and evaluatedClick on this activity.
        evaluationCenterAdapter.setImageViewClick(this);
    }

    @Override
    public void onClick(View v) {
        // One Intent is built up front and used only by the branches that navigate; the back
        // branch ignores it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            // Unlike the two content branches, this one also finishes the current screen, so back
            // from MyOrderActivity does not return here.
            case R.id.all_order:
                intent.putExtra("from", 0);
                intent.setClass(this, MyOrderActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.content_all:
                intent.putExtra("from", 0);
                intent.setClass(this, FullEvaluationActivity.class);
                startActivity(intent);
                break;
            case R.id.content_image:
                // Same target as content_all, told apart only by "from": 1 here, 0 there.
                intent.putExtra("from", 1);
                intent.setClass(this, FullEvaluationActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    private void requestOrder() {
        // The timestamp is read once so the signed map and the request fields carry the same
        // reading.
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        // Signature is computed over the sorted request parameters
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("page", page);
        md5Map.put("status", status);
        md5Map.put("timestamp", currentTimeMillis);
        String sign = MapSortDemo.getMapSortString(md5Map);
        String url = "http://api.shop.example/mall/applySaleList";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putInt("page", page);
        requestParam.putInt("status", status);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        // Every outcome callback turns off both the refresh and load-more indicators. The null
        // check guards against the bound view field being empty, for example after its bindings
        // are cleared.
        OkHttpHelper.getInstance().post(this, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }

            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i("待评价接口" + data);
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                Gson gson = new Gson();
                PaymentWaitBean waitBean = GsonUtils.gsonFrom(data, PaymentWaitBean.class);
                // Code 0 counts as success; for any other code, the server's message is shown as a
                // toast and the lists stay as they are.
                if (waitBean.getCode() == 0) {
                    // A null or empty data array leaves dataBeanList untouched, so the empty-panel
                    // check below works on whatever was already stored.
                    if (waitBean.getData() != null && waitBean.getData().size() != 0) {
                        // Example: page 1 returns 3 records, the old records are cleared, 3 are
                        // added, the list panel is made visible, and 3 rows are built.
                        if (page == 1) {
                            dataBeanList.clear();
                        }
                        List<PaymentWaitBean.DataBean> beanList = waitBean.getData();
                        dataBeanList.addAll(beanList);
                        if (dataBeanList.size() != 0) {
                            llHaveComment.setVisibility(View.VISIBLE);
                            setJsonBeanData();
                        }
                    }
                    // Decided from the stored total rather than this response alone, so the empty
                    // panel shows only when nothing has been stored at all.
                    if (dataBeanList.size() == 0) {
                        rlNoComment.setVisibility(View.VISIBLE);
                    } else {
                        rlNoComment.setVisibility(View.GONE);
                    }
                } else {
                    T.showShort(waitBean.getMsg());
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                T.showShort(errorMsg);
            }
        });
    }

    /**
     * Rebuilds every row from dataBeanList rather than appending, so jsonBeanList always matches
     * dataBeanList in size and order, one row per record.
     */
    private void setJsonBeanData() {
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBean = new JsonBeanRecycler();
            jsonBean.setId(dataBeanList.get(i).getGid());
            jsonBean.setGoodsName(dataBeanList.get(i).getGname());
            jsonBean.setGoodsPrice(dataBeanList.get(i).getGprice());
            jsonBean.setImageUrl(dataBeanList.get(i).getGimage());
            jsonBean.setPostage(dataBeanList.get(i).getPost_fee());
            jsonBean.setNums(Integer.valueOf(dataBeanList.get(i).getNumber()));
            jsonBean.setOrderno(dataBeanList.get(i).getOrder_no());
            jsonBean.setGoodsTotalMoney(dataBeanList.get(i).getGoods_total_money());
            jsonBean.setShopName(dataBeanList.get(i).getShop_name());
            jsonBean.setStatus(dataBeanList.get(i).getStatus());
            jsonBeanList.add(jsonBean);
        }
        // A full refresh is used because the whole list was replaced, not edited in place.
        evaluationCenterAdapter.notifyDataSetChanged();
    }

    @Override
    public void reviewClick(int position) {
        Intent intent = new Intent();
        String orderno = jsonBeanList.get(position).getOrderno();
        intent.putExtra("order_id", orderno);
        intent.setClass(this, PublicationEvaluationActivity.class);
        if (!StringUtils.isEmpty(orderno)){
            startActivity(intent);
        }
    }

    @Override
    public void evaluatedClick(int position) {
        Intent intent = new Intent();
        intent.putExtra("from", 4);
        intent.setClass(this, MyOrderActivity.class);
        startActivity(intent);
    }
}
