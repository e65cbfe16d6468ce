/*
 * Lists the user's orders in a swipe-to-load RecyclerView and runs the order actions its rows
 * offer. requestOrder posts a signed page request; the response fills dataBeanList, which
 * setJsonBeanData copies into the jsonBeanList rows the adapter draws, so both lists keep the same
 * size and order and one position indexes both. Refresh resets page to 1 and load-more advances
 * it, with failures rolling it back. Adapter button callbacks record the row in position and, by
 * order status, open a dialog or screen or post an action request whose success removes that row
 * and may notify other screens over EventBus.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import apst.to.mig.android_orderedmore2_apst.shopping.activity.PublicationEvaluationActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.SuccessfulTradeActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.ViewLogisticsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.AllOrderAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ArrayPublicBean;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ExchageBean;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.PaymentWaitBean;
import apst.to.mig.android_orderedmore2_apst.utils.CustomDialog;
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

/*
全部订单
 */
public class AllOrderFragment extends BaseFragment implements AllOrderAdapter.ClickReceiveInterFace, OnLoadMoreListener, OnRefreshListener {

    private View view;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Display rows for the adapter; changed only by setJsonBeanData and by row removals that also
     * remove the same index from dataBeanList.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    private AllOrderAdapter allOrderAdapter;
    /**
     * Page sent by the next requestOrder call; 1 means a refresh that replaces the list, anything
     * higher appends to it.
     */
    private int page = 1;
    private List<PaymentWaitBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * requestToRecieved reads this at call time, so callers set it before calling.
     */
    private int type = 0;   //1为删除订单，2点击确认收货
    private CustomDialog customDialog;
    private Dialog dialog;
    /**
     * Guards the remind-shipping toast so it appears only once per fragment instance; nothing in
     * this class sets it back to true.
     */
    private boolean isClick = true;
    /**
     * Row of the most recent adapter callback; the exchange request removes this row on success,
     * reading the field when the response arrives.
     */
    private int position;

    @Override
    public View initView() {
        view = View.inflate(activity, R.layout.order_layout, null);
        ButterKnife.bind(this, view);
        requestOrder();
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        //创建适配器
        allOrderAdapter = new AllOrderAdapter(activity, jsonBeanList, R.layout.order_item_layout);
        //设置适配器
        recyclerView.setAdapter(allOrderAdapter);
        //创建默认的线性LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        //添加点击事件
        allOrderAdapter.setClickInterFace(this);

        // Pull-down calls onRefresh and pull-up calls onLoadMore, both of which adjust page and
        // then call requestOrder.
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);


    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView, so this relies on that having run for this view.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields again, to the root view from BaseFragment, and keeps this Unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 获取全部订单的数据
     */
    private void requestOrder() {
        // The sign parameter is computed by MapSortDemo from a map holding the same page and
        // timestamp that are also sent as plain parameters.
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", page);
        map.put("timestamp", timestamp);

        String md5 = MapSortDemo.getMapSortString(map);

        String url = "https://api.store.example/mall/applySaleList";

        RequestParam params = new RequestParam();
        params.putStr("sign", md5);
        params.putInt("page", page);
        params.putInt("timestamp", (int) timestamp);

        OkHttpHelper.getInstance().post(activity, url, params, new BaseCallback() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undo the load-more increment so the next pull-up asks for the same page again: a
                // failed page 3 leaves page at 2, and the next onLoadMore requests 3. Page 1 is
                // never lowered.
                if (page > 1) {
                    page--;
                }
                // Stop both spinners whichever gesture started the request; the null check covers
                // a response arriving after the bound views were cleared.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);//刷新完成
                    swipeToLoadLayout.setLoadingMore(false);//加载完成
                }
            }

            @Override
            public void onSuccess(Response response, String result) {
                // Spinners stop before the body is parsed, so they also stop when the server
                // reports a non-zero code.
                if (swipeToLoadLayout != null) {//刷新接口完成
                    swipeToLoadLayout.setRefreshing(false);//刷新完成
                    swipeToLoadLayout.setLoadingMore(false);//加载完成
                }

                XLog.i("我的订单全部数据：" + result);
                Gson gson = new Gson();
                PaymentWaitBean waitBean = GsonUtils.gsonFrom(result,PaymentWaitBean.class);
                if (waitBean.getCode() == 0) {
                    // A null or empty later page leaves both lists and the adapter untouched; an
                    // empty page 1 empties them.
                    if (waitBean.getData() != null && waitBean.getData().size() != 0) {
                        //刷新时，清空集合
                        if (page == 1) {
                            // Page 1 replaces the accumulated list and later pages append, so page
                            // 1 with 10 orders followed by page 2 with 5 gives 15 rows.
                            dataBeanList.clear();
                        }
                        List<PaymentWaitBean.DataBean> beanList = waitBean.getData();
                        dataBeanList.addAll(beanList);
                        if (dataBeanList.size() != 0) {
                            // setJsonBeanData rebuilds every display row from the full accumulated
                            // list, not just the new page.
                            setJsonBeanData();
                        }
                    } else if (page == 1) {
                        dataBeanList.clear();
                        // Runs with an empty dataBeanList, so the display list is emptied too and
                        // the adapter redraws with no rows.
                        setJsonBeanData();
                    }
                } else {//数据返回失败
                    if (page > 1) {
                        // Same rollback as the failure path, so a rejected page is requested again
                        // on the next load-more; the spinners were already stopped above.
                        page--;
                    }
                    T.showShort(waitBean.getMsg());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // Error path: roll back page, stop the spinners and show the message text supplied
                // by the callback.
                if (page > 1) {
                    page--;
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);//刷新完成
                    swipeToLoadLayout.setLoadingMore(false);//加载完成
                }
                T.showShort(errorMsg);

            }
        });
    }

    /**
     * 给JsonBean赋值
     */
    private void setJsonBeanData() {
        //避免加载重复的数据，需要清空集合
        jsonBeanList.clear();
        // Copies each server order into a fresh JsonBeanRecycler at the same index, so afterwards
        // jsonBeanList.get(i) describes dataBeanList.get(i) for every i.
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

        // Full redraw, since every row object was replaced.
        allOrderAdapter.notifyDataSetChanged();

    }

    @Override
    public void setOnItemClick(int status, JsonBeanRecycler jsonBean, int position) {
        // A plain row tap only records the row; no screen is opened here.
        this.position = position;
    }

    @Override
    public void setRightClick(int status, JsonBeanRecycler jsonBean, int position) {
        this.position = position;
        Intent intent = new Intent();
        // Right button by order status: 0 opens the exchange dialog, 1 reminds the seller, 2
        // confirms receipt, 3 opens evaluation; any other status does nothing.
        if (status == 0) {
            //点击兑换到账
            showExchangeDialog(jsonBean);
        } else if (status == 1) {
            //提醒发货
            if (isClick){
                T.showShort("提醒卖家发货消息已成功发送！");
                isClick = false;
            }
        } else if (status == 2) {
            //点击确认收货
            type = 2;
            // type is set to 2 first because requestToRecieved signs and sends the field's current
            // value.
            requestToRecieved(jsonBean.getOrderno(), position);
        } else if (status == 3) {
            //点击评价
            intent.setClass(activity, PublicationEvaluationActivity.class);
            // The evaluation screen is started with an empty intent.
            startActivity(intent);
        }
    }

    @Override
    public void setLeftClick(int status, JsonBeanRecycler jsonBean, int position) {
        this.position = position;
        Intent intent = new Intent();
        // Left button: status 0 asks to delete the order, while statuses 1 to 3 all open the
        // logistics screen with the order number under order_id.
        if (status == 0) {
            //点击删除订单
            type = 1;
            // type 1 is set now, but the delete request is only sent if the user confirms in the
            // dialog.
            showGetDialog("确定删除该订单吗？", getString(R.string.point), jsonBean.getOrderno(), position);
        } else if (status == 1) {
            //查看物流
            intent.putExtra("order_id", jsonBean.getOrderno());
            intent.setClass(activity, ViewLogisticsActivity.class);
            startActivity(intent);
        } else if (status == 2) {
            //查看物流
            intent.putExtra("order_id", jsonBean.getOrderno());
            intent.setClass(activity, ViewLogisticsActivity.class);
            startActivity(intent);
        } else if (status == 3) {
            //查看物流
            intent.putExtra("order_id", jsonBean.getOrderno());
            intent.setClass(activity, ViewLogisticsActivity.class);
            startActivity(intent);
        }

    }

    /**
     * 确定和取消的弹框
     */
    private void showGetDialog(String message, String title, final String order_no, final int position) {
        // Kept in a field because requestToRecieved dismisses it again after a successful delete.
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setYesOnclickListener("确定取消", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // Sends the request with the order number and row captured when the dialog was
                // built, then closes the dialog without waiting for the response.
                requestToRecieved(order_no, position);
                customDialog.dismiss();

            }
        });
        customDialog.setNoOnclickListener(getString(R.string.ho_fh), new CustomDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                customDialog.dismiss();
            }
        });

        customDialog.show();
    }

    private void showExchangeDialog(final JsonBeanRecycler jsonBeanRecycler) {
        // Action-sheet styled dialog showing an order's amount and postage, with a pay button and
        // a cancel area.
        dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.pay_dialog_layout, null);
        RelativeLayout cancle = (RelativeLayout) inflate.findViewById(R.id.cancle);
        TextView postage = (TextView) inflate.findViewById(R.id.postage);
        TextView golnCoin = (TextView) inflate.findViewById(R.id.gold_coin);
        ImageView pay = (ImageView) inflate.findViewById(R.id.pay);
        dialog.setContentView(inflate);
        //获取Dialog所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y is the offset in pixels up from the bottom edge of the window.
        lp.y = 40;//设置Dialog距离底部的距离
        // Width and height come from dimension resources converted to whole pixels.
        lp.width = getResources().getDimensionPixelOffset(R.dimen.dp_360); //宽高可设置具体大小
        lp.height = getResources().getDimensionPixelOffset(R.dimen.dp_228);
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();

        if (jsonBeanRecycler != null) {
            // Goes through Double so the amount is shown in decimal form, for example a total of
            // 12 displays as 12.0.
            golnCoin.setText(String.valueOf(Double.valueOf(jsonBeanRecycler.getGoodsTotalMoney())));
            postage.setText(String.valueOf(jsonBeanRecycler.getPostage()));
        }

        pay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Pay posts the settlement for this row's order; the dialog stays open until that
                // request succeeds.
                orderSorderSettlementettlement(jsonBeanRecycler.getOrderno());
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 点击兑换到账，请求接口
     *
     * @param orderNo
     */
    private void orderSorderSettlementettlement(String orderNo) {
        // Signs timestamp and order_no, the same two values sent beside the sign parameter.
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("timestamp", timestamp);
        map.put("order_no", orderNo);
        String md5 = MapSortDemo.getMapSortString(map);
        String url = "https://api.store.example/mall/payOrder";
        RequestParam params = new RequestParam();
        params.putStr("sign", md5);
        params.putInt("timestamp", (int) timestamp);
        params.putStr("order_no", orderNo);

        OkHttpHelper.getInstance().post(activity, url, params, new BaseCallback() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort("网络连接失败，请稍后重试");
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                ExchageBean exchageBean = GsonUtils.gsonFrom(result, ExchageBean.class);
                // Only code 0 has a visible effect here; other codes leave the dialog open and
                // show nothing.
                if (exchageBean.getCode() == 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // from_num 0 and the parsed response bean are the extras
                    // SuccessfulTradeActivity receives.
                    bundle.putInt("from_num", 0);
                    bundle.putSerializable("bean", exchageBean);
                    intent.putExtras(bundle);
                    intent.setClass(activity, SuccessfulTradeActivity.class);
                    startActivity(intent);
                    //移除点击的条目
                    dialog.dismiss();
                    // Removes the same index from both lists to keep them aligned; position is
                    // whatever row the latest adapter callback recorded.
                    jsonBeanList.remove(position);
                    dataBeanList.remove(position);
                    allOrderAdapter.notifyDataSetChanged();
                    //发送通知给更新待收货界面
                    EventBus.getDefault().post(new MessageEvents("order", "to_received"));
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
                XLog.i(errorMsg);
            }
        });
    }

    /**
     * 点击删除订单或者确认收货
     *
     * @param order_no
     * @param position
     */
    private void requestToRecieved(String order_no, final int position) {
        long timestamp = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("timestamp", timestamp);
        map.put("order_no", order_no);
        // type joins both the signed map and the parameters, taking the field's value at this
        // moment.
        map.put("type", type);
        String md5 = MapSortDemo.getMapSortString(map);
        String url = "https://api.store.example/mall/orderOperation";
        RequestParam params = new RequestParam();
        params.putStr("sign", md5);
        params.putInt("timestamp", (int) timestamp);
        params.putInt("type", type);
        // Snapshot of type for the callback, so the response is handled as the kind of request
        // that was sent even if another click changes the field meanwhile.
        final int requestType = type;
        params.putStr("order_no", order_no);

        OkHttpHelper.getInstance().post(activity, url, params, new BaseCallback() {

            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                T.showShort("网络连接失败，请稍后重试");
            }

            @Override
            public void onSuccess(Response response, String result) {
                XLog.i(result);
                Gson gson = new Gson();
                ArrayPublicBean publicBean = GsonUtils.gsonFrom(result, ArrayPublicBean.class);

                if (publicBean.getCode() == 0) {
                    // Delete: close the confirm dialog, drop the row from both lists and show the
                    // server message.
                    if (requestType == 1) {
                        customDialog.dismiss();
                        jsonBeanList.remove(position);
                        dataBeanList.remove(position);
                        allOrderAdapter.notifyDataSetChanged();
                        T.showShort(publicBean.getMsg());

                    } else {
                        // Confirm receipt: drop the row from both lists and notify other screens
                        // with an evaluate event instead of a toast.
                        jsonBeanList.remove(position);
                        dataBeanList.remove(position);
                        allOrderAdapter.notifyDataSetChanged();
                        //发送evaluate通知
                        EventBus.getDefault().post(new MessageEvents("order", "evaluate"));
                    }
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
     * 刷新执行的方法
     */
    @Override
    public void onRefresh() {
        //刷新时把page改为1
        page = 1;
        // With page 1 the response clears dataBeanList before adding, replacing the list rather
        // than appending to it.
        requestOrder();
    }

    /**
     * 加载更多执行的方法
     */
    @Override
    public void onLoadMore() {
        // Advances to the next page; the failure paths in requestOrder step back by one if this
        // page does not load.
        page++;
        requestOrder();
    }
}
