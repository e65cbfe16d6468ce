/*
 * Shows the user's orders with status 2 in a RecyclerView with pull-to-refresh and load-more, and
 * lets the user confirm receipt of an order. requestOrder posts page, status, a timestamp and a
 * sign built from those values. Its callback merges the parsed orders into dataBeanList, and
 * setJsonBeanData rebuilds from that list the jsonBeanList rows the adapter shows. Row clicks open
 * the detail or logistics screen, or call requestToRecieved, which on success removes the row and
 * posts an EventBus event. Refresh, load-more and incoming events all set or advance the shared
 * page counter before calling requestOrder.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseFragment;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.FooterView;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.HeaderView;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.GoodsReceivedDetialsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.SuccessfulTradeActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.ViewLogisticsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.ToReceivedOrderAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ArrayPublicBean;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.PaymentWaitBean;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the adapter's click listener and as the swipe layout's refresh and load-more listener;
 * initRecyclerView wires up all three.
 */
public class ToReceivedFragment extends BaseFragment implements ToReceivedOrderAdapter.ClickReceiveInterFace, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    /**
     * Root inflated in onCreateView and handed back by initView, so initView returns null if
     * called before onCreateView.
     */
    private View view;

    private ToReceivedOrderAdapter allOrderAdapter;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();

    @Override
    public View initView() {
        return view;
    }
    /**
     * Must run after ButterKnife.bind, because recyclerView and swipeToLoadLayout are bound
     * fields; onCreateView keeps that order.
     */
    private void initRecyclerView() {
        allOrderAdapter = new ToReceivedOrderAdapter(activity, jsonBeanList, R.layout.order_item_layout);
        recyclerView.setAdapter(allOrderAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        allOrderAdapter.setClickInterFace(ToReceivedFragment.this);

        //下拉刷新和上拉加载
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }
    /**
     * page is the 1-based page last requested; status 2 goes into both the sign map and the
     * request body.
     */
    private int page = 1;
    private int status = 2;

    /**
     * Fetches the current page. md5Map holds the same page, status and timestamp values that go
     * into param, and param adds only the resulting sign.
     */
    private void requestOrder() {
        long currentTime =  MyDateUtils.getCurrentTimeMillis();

        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("page",  page);
        md5Map.put("status",  status);
        md5Map.put("timestamp",  currentTime);

        String sign = MapSortDemo.getMapSortString(md5Map);

        String url = "https://api.shop.example/mall/orderList";

        RequestParam param = new RequestParam();
        param.putInt("page", page);
        param.putStr("sign", sign);
        param.putInt("status",status);
        // md5Map keeps the long millisecond timestamp, while the body carries it narrowed to int.
        param.putInt("timestamp",(int) currentTime);

        OkHttpHelper.getInstance().post(activity, url, param, new BaseCallback() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the page++ from onLoadMore, so the next load-more asks for the same page
                // again; page 1 is never decremented.
                if (page > 1) {
                    page--;
                }
                // swipeToLoadLayout is null once unbind has run in onDestroyView, so a response
                // that arrives after the view is gone only skips the spinner updates.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }

            }
            @Override
            public void onSuccess(Response response, String respStr) {
                XLog.i("待收货接口"+respStr);
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                Gson gson = new Gson();
                PaymentWaitBean waitBean = GsonUtils.gsonFrom(respStr, PaymentWaitBean.class);
                // Code 0 counts as success; any other code shows the server's msg and leaves both
                // lists as they were.
                if (waitBean.getCode() == 0) {
                    if (waitBean.getData() != null && waitBean.getData().size() != 0) {
                        // Page 1 replaces the accumulated orders and later pages append. An empty
                        // later page changes nothing, so the rows already shown stay.
                        if (page == 1) {
                            dataBeanList.clear();
                        }
                        List<PaymentWaitBean.DataBean> beanList = waitBean.getData();
                        dataBeanList.addAll(beanList);
                        if (dataBeanList.size() != 0) {
                            setJsonBeanData();
                        }

                    } else if (page == 1) {
                        dataBeanList.clear();
                        setJsonBeanData();
                    }

                    // The empty state follows the accumulated list, not the last page: if page 3
                    // returns nothing after 20 rows were loaded, rlNoComment stays hidden.
                    if (dataBeanList.size() == 0) {
                        if (rlNoComment != null) {
                            rlNoComment.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (rlNoComment != null) {
                            rlNoComment.setVisibility(View.GONE);
                        }
                    }
                } else {
                    T.showShort(waitBean.getMsg());
                }
            }
            @Override
            public void onError(Response response, String errorMsg) {
                // Same rollback as onFailure, plus a toast of the error message.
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
     * Raw orders in display order. Index i here matches row i in jsonBeanList, which
     * requestToRecieved relies on when it removes by position.
     */
    private List<PaymentWaitBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Rebuilds every row from dataBeanList rather than only the new page, then refreshes the whole
     * adapter.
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
            jsonBean.setGoodsTotalMoney(dataBeanList.get(i).getOrder_total_money());
            jsonBean.setShopName(dataBeanList.get(i).getShop_name());
            jsonBean.setStatus(dataBeanList.get(i).getStatus());
            jsonBean.setDate(dataBeanList.get(i).getCreated_at());

            jsonBeanList.add(jsonBean);

        }
        allOrderAdapter.notifyDataSetChanged();
    }

    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent. Binding has to come before initRecyclerView, and the EventBus
        // registration here is paired with the unregister in onDestroyView.
        view = View.inflate(activity, R.layout.order_layout, null);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        initRecyclerView();
        requestOrder();
        return view;
    }
    @Override
    public void onDestroyView() {
        // Unregistering stops onMoonEvent from starting requests after the view is gone, and
        // unbind nulls the views that the request callbacks check.
        super.onDestroyView();
        //解绑EventBus
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
    @Override
    public void setOnItemClick(int status, JsonBeanRecycler jsonBean, int position) {
        Intent intent = new Intent();
        intent.putExtra("order_id",jsonBean.getOrderno());
        intent.putExtra("position",position);
        intent.setClass(activity, GoodsReceivedDetialsActivity.class);
        startActivity(intent);
    }

    @Override
    public void setRightClick(int status, JsonBeanRecycler jsonBean, int position) {
        XLog.i("当前position："+jsonBean);
        requestToRecieved(jsonBean.getOrderno(), position);

    }

    /**
     * Delivered on the main thread, so it can change the lists and views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        String tag = (String) messageEvent.getTag();
        String message = (String) messageEvent.getMessage();
        // Reloads from page 1.
        if (tag.equals("order") && message.equals("to_received")) {
            page = 1;
            requestOrder();
        }
        // For apply_safe_service the rows are cleared before page 1 is reloaded, whatever the
        // message is.
        if (tag.equals("apply_safe_service")){
            jsonBeanList.clear();
            page = 1;
            requestOrder();
        }

    }
    /**
     * Operation code sent with the order number and included in that request's sign.
     */
    private int type = 2;
    /**
     * Posts the operation for one order. On success it opens the trade-success screen, drops the
     * row at position from both lists and posts an order_get event.
     */
    private void requestToRecieved(final  String   orderNo, final int position) {
        long currentTime =  MyDateUtils.getCurrentTimeMillis();

        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("timestamp",  currentTime);
        md5Map.put("order_no",  orderNo);
        md5Map.put("type",  type);

        String sign = MapSortDemo.getMapSortString(md5Map);

        String url = "https://api.shop.example/mall/orderOperation";

        RequestParam param = new RequestParam();
        param.putStr("sign", sign);
        param.putInt("timestamp",(int) currentTime);
        param.putInt("type",type);
        param.putStr("order_no",orderNo);

        OkHttpHelper.getInstance().post(activity, url, param, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
            @Override
            public void onSuccess(Response response, String respStr) {
                XLog.i(respStr);
                Gson gson = new Gson();
                ArrayPublicBean publicBean = GsonUtils.gsonFrom(respStr,ArrayPublicBean.class);
                // Opens SuccessfulTradeActivity with from_num 1 and the order id. The event posted
                // afterwards has tag order_get, which this fragment's onMoonEvent does not react
                // to.
                if (publicBean.getCode() == 0) {
                    Intent intent = new Intent();
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("from_num",1);
                    bundle1.putString("order_id",orderNo);
                    intent.putExtras(bundle1);

                    intent.setClass(activity, SuccessfulTradeActivity.class);
                    startActivity(intent);
                    // position is the adapter index from the click. The row is removed from
                    // jsonBeanList and the order from dataBeanList.
                    jsonBeanList.remove(position);
                    dataBeanList.remove(position);
                    allOrderAdapter.notifyDataSetChanged();

                    //EventBus通知更新订单状态
                    EventBus.getDefault().post(new MessageEvents("order_get", "evaluate"));
                } else {
                    T.showShort(publicBean.getMsg());
                }
            }
            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }
        });
    }



    /**
     * Bound views. rlNoComment is the empty-state panel that onSuccess shows or hides.
     */
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    /**
     * Public no-argument constructor, which the framework needs in order to recreate the fragment.
     */
    public ToReceivedFragment() {
    }

    @Override
    public void setLeftClick(int status, JsonBeanRecycler jsonBean, int position) {
        Intent intent = new Intent();
        intent.putExtra("order_id",jsonBean.getOrderno());
        intent.setClass(activity, ViewLogisticsActivity.class);
        startActivity(intent);

    }
    @Override
    public void onRefresh() {
        page = 1;
        requestOrder();
    }
    @Override
    public void onLoadMore() {
        // The page advances before the request and steps back if that request fails.
        page ++;
        requestOrder();
    }
}
