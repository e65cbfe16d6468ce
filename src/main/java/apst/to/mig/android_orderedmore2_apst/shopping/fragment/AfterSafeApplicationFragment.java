/*
 * Shows a paged list of orders with status 4 and lets the user start an after-sale request for one
 * of them. requestOrder posts page, status, a timestamp and a sign to the order list endpoint.
 * Each successful page is appended to dataBeanList, and setJsonBeanData rebuilds jsonBeanList from
 * it for AfterSafeAdapter, so the two lists stay in the same order and size. Pull-to-refresh
 * resets page to 1, load-more raises it, and a failed request lowers it again. A row click either
 * opens ChooseAfterSafeTypeActivity or, once the row's timeout has passed, shows a dialog leading
 * to customer service; an EventBus event later removes the row.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import apst.to.mig.android_orderedmore2_apst.shopping.activity.ChooseAfterSafeTypeActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.AfterSafeAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.PaymentWaitBean;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;
import apst.to.mig.android_orderedmore2_apst.view.activity.CustomerServiceActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the adapter's click callback and as the refresh and load-more listener of
 * swipeToLoadLayout, so all paging and row actions come back into this fragment.
 */
public class AfterSafeApplicationFragment extends BaseFragment implements AfterSafeAdapter.ClickReceiveInterFace, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    Unbinder unbinder;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    private View         view;
    /**
     * Rows the adapter displays. setJsonBeanData and onMoonEvent change this same instance and
     * then notify the adapter, rather than swapping in a new list.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * 1-based page number sent with every request; only onRefresh, onLoadMore and the failure
     * callbacks change it.
     */
    private int page = 1;//下拉的页面
    private int status = 4;//状态
    /**
     * Every server row loaded so far across pages, in server order; jsonBeanList is derived from
     * it index by index.
     */
    private List<PaymentWaitBean.DataBean> dataBeanList = new ArrayList<>();
    private AfterSafeAdapter allOrderAdapter;//订单的适配器
    /**
     * The most recent dialog from showDialog. Its button listeners dismiss it through this field.
     */
    private Dialog dialog;

    @Override
    public View initView() {
        view = View.inflate(activity, R.layout.order_layout, null);
        ButterKnife.bind(this, view);
        //请求数据
        requestOrder();
        initRecyclerView();

        return view;
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        // The adapter receives jsonBeanList itself, so later changes only need
        // notifyDataSetChanged.
        allOrderAdapter = new AfterSafeAdapter(activity, jsonBeanList, R.layout.after_sage_item);
        recyclerView.setAdapter(allOrderAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置点击接口
        allOrderAdapter.setClickInterFace(this);
        //添加下拉刷新
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onCreateView, so events no longer reach this fragment after
        // its views are unbound.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Kept so onDestroyView can null the bound views; the network callbacks check for those
        // nulls.
        unbinder = ButterKnife.bind(this, view);
        //注册Eventbus
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void setClickListener(int position) {
        //判断是否已经超时
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        // The int timeout is widened to long and compared with the current millis. For example,
        // with a timeout of 500, a current value of 501 shows the dialog, while 500 or less opens
        // the after-sale activity.
        int afterSaleTimeOut = jsonBeanList.get(position).getAfterSaleTimeOut();
        if (currentTimeMillis > afterSaleTimeOut) {//当前时间于超时的时间比较，弹出dialog
            showDialog(position);
        } else {
            //传递订单好到申请售后页面
            Intent intent = new Intent();
            // The extras carry the order number and the row index in jsonBeanList at the time of
            // the click.
            intent.putExtra("from", 1);
            String orderno = jsonBeanList.get(position).getOrderno();
            intent.putExtra("order_id", orderno);
            intent.putExtra("position", position);
            intent.setClass(activity, ChooseAfterSafeTypeActivity.class);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        // Only "apply_safe_service" events are handled. Their message must be an Integer index
        // into jsonBeanList, or the cast or the remove throws. The row is also removed from
        // dataBeanList, so the next page load does not rebuild it.
        if (messageEvent.getTag().equals("apply_safe_service")) {
            int position = (int) messageEvent.getMessage();
            XLog.i("移除当前的position是：" + position);
            // Both lists are removed at the same index because jsonBeanList was built from
            // dataBeanList in the same order.
            dataBeanList.remove(position);
            jsonBeanList.remove(position);
            allOrderAdapter.notifyDataSetChanged();

        }
    }

    //当前时间于超时的时间比较，弹出dialog
    private void showDialog(int position) {
        // Each call builds a new dialog and overwrites the field; any earlier dialog is not
        // dismissed here.
        dialog = new Dialog(activity, R.style.Dialog_FullScreen);
        dialog.setContentView(R.layout.return_request_dialog);
        TextView cancle = (TextView) dialog.getWindow().findViewById(R.id.cancle);
        TextView contact_customer = (TextView) dialog.getWindow().findViewById(R.id.contact_customer);
        //点击外部消失
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Widens the dialog to full width and fits its height to the content, at full opacity.
        WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.alpha = 1.0f;//透明设置
        dialog.getWindow().setAttributes(wl);
        dialog.show();
        //取消
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //联系客服
        contact_customer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(activity, CustomerServiceActivity.class);
                startActivity(intent);
                // The dialog is dismissed after starting the activity, so it is gone when the user
                // returns.
                dialog.dismiss();
            }
        });
    }

    /**
     * 请求网络，获取订单的数据
     */
    private void requestOrder() {
        //获取当前时间的毫秒数
        long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
        // The sign is computed over this map (page, status and the long timestamp). The same
        // values are then sent next to the sign in requestParam.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("status", status);
        params.put("timestamp", currentTimeMillis);
        //生成md5串
        String sign = MapSortDemo.getMapSortString(params);
        String url = "http://backend.example/mall/orderList";
        //验证消息
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", sign);
        requestParam.putInt("page", page);
        requestParam.putInt("status", status);
        requestParam.putInt("timestamp", (int) currentTimeMillis);
        OkHttpHelper okHttpHelper = OkHttpHelper.getInstance();
        // All four callbacks refer to fragment fields, so they can run after the views are
        // unbound, which is why they check swipeToLoadLayout and rlNoComment for null.
        okHttpHelper.post(activity, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Both the refresh and the load-more indicators are stopped, since either gesture
                // may have started this request.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // Undoes the increment from onLoadMore so the same page is asked for again next
                // time; page 1 is never lowered. For example, a load-more from page 3 sends page
                // 4, and a failure brings page back to 3.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onSuccess(Response response, String orderJson) {
                XLog.i("已完成+已评价的订单" + orderJson);
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                //解析数据
                PaymentWaitBean paymentWaitBean = GsonUtils.gsonFrom(orderJson, PaymentWaitBean.class);
                if (paymentWaitBean != null && paymentWaitBean.getCode() == 0) {
                    //空数据判断
                    if (paymentWaitBean.getData() != null && paymentWaitBean.getData().size() != 0) {
                        // On page 1 the old rows are dropped first, so a refresh replaces the list
                        // instead of appending to it.
                        if (page == 1) {
                            dataBeanList.clear();
                        }
                        List<PaymentWaitBean.DataBean> listdataBean = paymentWaitBean.getData();
                        dataBeanList.addAll(listdataBean);
                        if (dataBeanList.size() != 0) {
                            setJsonBeanData();
                        }

                    } else if (page == 1) {
                        dataBeanList.clear();
                        setJsonBeanData();
                    }
                    //刷新的中没有数据显示
                    if (dataBeanList.size() == 0 && rlNoComment != null) {
                        txShow.setText("没有处理中的服务单");
                        rlNoComment.setVisibility(View.VISIBLE);

                    } else if (rlNoComment != null) {
                        rlNoComment.setVisibility(View.GONE);

                    }
                } else if (paymentWaitBean != null) {
                    T.showShort(paymentWaitBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String msg) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (page > 1) {
                    page--;
                }
                if (msg != null) {
                    XLog.i(msg);
                }
            }
        });
    }

    /**
     * 设置jsonbean数据
     */
    private void setJsonBeanData() {
        // The whole display list is rebuilt from dataBeanList on every call, so the work grows
        // with the number of rows loaded.
        jsonBeanList.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
            jsonBeanRecycler.setId(dataBeanList.get(i).getGid());
            jsonBeanRecycler.setGoodsName(dataBeanList.get(i).getGname());
            jsonBeanRecycler.setNums(Integer.valueOf(dataBeanList.get(i).getNumber()));
            jsonBeanRecycler.setImageUrl(String.valueOf(dataBeanList.get(i).getGimage()));
            jsonBeanRecycler.setOrderno(dataBeanList.get(i).getOrder_no());
            jsonBeanRecycler.setShopName(dataBeanList.get(i).getShop_name());
            jsonBeanRecycler.setStatus(dataBeanList.get(i).getStatus());
            jsonBeanRecycler.setGoodsPrice(dataBeanList.get(i).getGprice());
            // This copied timeout is the value setClickListener compares with the current time.
            jsonBeanRecycler.setAfterSaleTimeOut(dataBeanList.get(i).getSale_after_timeout());
            jsonBeanList.add(jsonBeanRecycler);

        }
        //更新数据
        allOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request is sent and is lowered again if the request fails.
        page++;
        requestOrder();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success callback clear dataBeanList before adding the new rows.
        page = 1;
        requestOrder();
    }
}
