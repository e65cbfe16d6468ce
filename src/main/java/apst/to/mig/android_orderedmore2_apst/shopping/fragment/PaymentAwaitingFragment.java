/*
 * Lists orders fetched page by page from the order-list endpoint with status 0, in a RecyclerView
 * that supports pull-to-refresh and load-more. From each row the user can open the order's
 * details, pay through a bottom dialog, or cancel after a confirm dialog. Raw rows from every
 * response build up in dataBeanList, and setJsonBeanData rebuilds from them the jsonBeanList that
 * the adapter shares. The page field drives the paging: refresh, a details result of 2, both
 * EventBus tags and a successful cancel all reset it to 1 and refetch, which replaces the rows.
 * The position field carries the tapped row from the click callbacks to the removal in payOrder.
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
import apst.to.mig.android_orderedmore2_apst.shopping.activity.ExchangeSuccessfulActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.UnpaidTradeDetialsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.PaymentAwaitingOrderAdapter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaymentAwaitingFragment extends BaseFragment implements PaymentAwaitingOrderAdapter.ClickReceiveInterFace, OnRefreshListener, OnLoadMoreListener {

    /**
     * Built in initRecyclerView over jsonBeanList itself. Any change to that list shows only after
     * a notifyDataSetChanged call.
     */
    private PaymentAwaitingOrderAdapter allOrderAdapter;
    private View view;
    /**
     * Adapter rows. They are always rebuilt from dataBeanList, except the single removal after a
     * successful payment.
     */
    private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
    /**
     * One-based page number. Page 1 replaces the accumulated rows and later pages append.
     * onRefresh and the full reloads reset it to 1; onLoadMore raises it.
     */
    private int page = 1;
    /**
     * Sent as the "status" field of every list request and included in its sign map. Nothing here
     * changes it from 0.
     */
    private int status = 0;
    /**
     * Raw rows from all pages loaded so far. It is cleared only when page 1 is reloaded or an
     * order is cancelled.
     */
    private List<PaymentWaitBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Index of the row last chosen for payment or cancel. payOrder's success removes jsonBeanList
     * at this index.
     */
    private int position;
    private static final int REQUEST_CODE = 1;
    Unbinder unbinder;
    private String orderno;
    @BindView(R.id.iv_no)
    ImageView ivNo;
    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.tx_show)
    TextView txShow;
    @BindView(R.id.rl_no_comment)
    RelativeLayout rlNoComment;
    @BindView(R.id.swipe_refresh_header)
    HeaderView swipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    FooterView swipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Kept as a field so that payOrder's success callback can close the payment dialog it was
     * started from.
     */
    private Dialog dialog;
    /**
     * Sent as the "type" field of the cancel request and included in its sign map. It stays 1
     * here.
     */
    private int type = 1;
    private CustomDialog customDialog;

    @Override
    public View initView() {
        // Returns the view inflated in onCreateView, so it is null before that has run.
        return view;
    }

    /**
     * Wires the adapter, the vertical layout and this fragment as the row-click and swipe
     * listener. It must run after ButterKnife has bound recyclerView and swipeToLoadLayout.
     */
    private void initRecyclerView() {
        allOrderAdapter = new PaymentAwaitingOrderAdapter(activity, jsonBeanList, R.layout.order_item_layout);
        recyclerView.setAdapter(allOrderAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        allOrderAdapter.setClickInterFace(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    /* ======================================
                请求订单列表接口
     * =====================================*/
    private void requestOrder() {
        // The same page, status and timestamp values go both into the map that MapSortDemo turns
        // into the sign string and into the request body.
        long time = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("page", page);
        md5Map.put("status", status);
        md5Map.put("timestamp", time);
        String md5maps = MapSortDemo.getMapSortString(md5Map);

        String url = "https://api.store.example/mall/orderList";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", md5maps);
        requestParam.putInt("page", page);
        requestParam.putInt("status", status);
        requestParam.putInt("timestamp", (int) time);
        OkHttpHelper.getInstance().post(activity, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment made by onLoadMore, so a failed load of page 3 leaves page
                // at 2 and the next swipe asks for page 3 again. Page 1 is never lowered.
                if (page > 1) {
                    --page;
                }
                // Both spinners are stopped whichever gesture started the request. The null check
                // covers a response that arrives after onDestroyView has unbound the views.
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i("待付款接口" + data);
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }

                // Only code 0 changes anything. Any other code leaves both lists and the empty
                // view as they were.
                PaymentWaitBean waitBean = GsonUtils.gsonFrom(data, PaymentWaitBean.class);
                if (waitBean.getCode() == 0) {
                    //有数据
                    if (waitBean.getData() != null && waitBean.getData().size() != 0) {
                        // A first page replaces the old rows and later pages append. For example,
                        // 10 rows on page 1 followed by 10 on page 2 gives 20 rows.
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
                    } else {
                        // An empty later page means there is nothing more, so the counter goes
                        // back and the next load-more asks for the same page again.
                        --page;
                    }
                    //没数据
                    if (rlNoComment != null) {
                        // The empty-state view depends on the total accumulated rows, not on the
                        // size of this response.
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
                if (page > 1) {
                    --page;
                }
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                    swipeToLoadLayout.setLoadingMore(false);
                }
                if (errorMsg != null) {
                    XLog.i(errorMsg);
                }

            }
        });
    }

    /**
     * Copies each raw row's goods, price, postage, count, order number, total, date and status
     * into a fresh JsonBeanRecycler. The whole adapter list is rebuilt on each call, not just the
     * new page.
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
            jsonBean.setDate(dataBeanList.get(i).getCreated_at());
            jsonBean.setStatus(dataBeanList.get(i).getStatus());
            jsonBeanList.add(jsonBean);
        }
        allOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The unbinder is kept for onDestroyView. The EventBus registration here is paired with
        // the unregister call there.
        view = View.inflate(activity, R.layout.order_layout, null);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        // The list request is asynchronous; its callback uses allOrderAdapter, which
        // initRecyclerView sets on the next line.
        requestOrder();
        initRecyclerView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /* ======================================
                打开订单详情
     * =====================================*/
    @Override
    public void setOnItemClick(int status, JsonBeanRecycler jsonBeanRecycler, int index) {
        // The order number goes to the details screen as "order_id". Its result comes back through
        // onActivityResult under REQUEST_CODE.
        orderno = jsonBeanRecycler.getOrderno();
        Intent intent = new Intent();
        intent.putExtra("order_id", jsonBeanRecycler.getOrderno());
        intent.setClass(activity, UnpaidTradeDetialsActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /* ======================================
            点击付款
     * =====================================*/
    @Override
    public void setRightClick(int status, JsonBeanRecycler jsonBeanRecycler, int position) {
        // Kept so that a successful payment can remove this row.
        this.position = position;
        String ordreNo = jsonBeanRecycler.getOrderno();
        XLog.i("订单号：" + ordreNo);
        showExchangeDialog(jsonBeanRecycler);

    }

    /* ======================================
            点击付款
     * =====================================*/
    private void showExchangeDialog(JsonBeanRecycler jsonBeanRecycler) {
        // The dialog sits at the bottom of the screen, 40 px up, and takes its width and height
        // from dimension resources. Its text is filled in after show().
        dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = LayoutInflater.from(activity);// 布局装载器
        View view1 = inflater.inflate(R.layout.pay_dialog_layout, null);// 对话框布局
        RelativeLayout cancle = (RelativeLayout) view1.findViewById(R.id.cancle);

        TextView postage = (TextView) view1.findViewById(R.id.postage);
        TextView golnCoin = (TextView) view1.findViewById(R.id.gold_coin);
        ImageView pay = (ImageView) view1.findViewById(R.id.pay);
        dialog.setContentView(view1);// 设置对话框内容
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 40;
        lp.width = getResources().getDimensionPixelOffset(R.dimen.dp_360);
        lp.height = getResources().getDimensionPixelOffset(R.dimen.dp_228);
        dialogWindow.setAttributes(lp);
        dialog.show();
        if (jsonBeanRecycler != null) {
            // The total is passed through Double.valueOf before display, so a total of 12 is shown
            // as "12.0".
            golnCoin.setText(String.valueOf(Double.valueOf(jsonBeanRecycler.getGoodsTotalMoney())));
            postage.setText(String.valueOf(jsonBeanRecycler.getPostage()));
        }

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap sends a new payment request for this row's order. The dialog stays open
                // until a response with code 0 arrives.
                payOrder(jsonBeanRecycler.getOrderno());
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    /* ======================================
               立即支付接口
    * =====================================*/
    private void payOrder(String orderNo) {
        // The sign covers the timestamp and order number, the same values the body sends.
        long time = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("timestamp", time);
        md5Map.put("order_no", orderNo);
        String md5maps = MapSortDemo.getMapSortString(md5Map);

        String url = "https://api.store.example/mall/payOrder";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", md5maps);
        requestParam.putInt("timestamp", (int) time);
        requestParam.putStr("order_no", orderNo);

        OkHttpHelper.getInstance().post(activity, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // On a network failure the user sees a toast and the dialog stays open for another
                // try.
                T.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i(data);
                ExchageBean exchageBean = GsonUtils.gsonFrom(data, ExchageBean.class);
                // On code 0 the parsed bean goes to the success screen and the row is removed from
                // the adapter list at once. dataBeanList still holds it until the reload that the
                // posted event starts.
                if (exchageBean.getCode() == 0) {
                    //消失当前item
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", exchageBean);
                    intent.putExtras(bundle);
                    intent.setClass(activity, ExchangeSuccessfulActivity.class);
                    startActivity(intent);
                    jsonBeanList.remove(position);
                    allOrderAdapter.notifyDataSetChanged();
                    // This fragment is subscribed too, so this post also runs its own requestOrder
                    // from page 1.
                    EventBus.getDefault().post(new MessageEvents("order_pay", "to_received"));
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
                XLog.i(errorMsg);
            }
        });
    }


    /* ======================================
                //取消订单
     * =====================================*/
    @Override
    public void setLeftClick(int status, JsonBeanRecycler jsonBeanRecycler, int index) {
        // Stores the row index and asks for confirmation. The cancel request is sent only from the
        // dialog's yes button.
        this.position = index;
        showGetDialog("确定删除该订单吗？", getString(R.string.point), jsonBeanRecycler.getOrderno(), index);
    }

    /* ===============================
           弹出确认Dialog---取消订单
     =============================== */
    private void showGetDialog(String message, String title, String order_no, int index) {
        // Kept as a field because deletOrder's success callback dismisses it again.
        customDialog = new CustomDialog(activity);
        customDialog.setTitle(title);
        customDialog.setMessage(message);

        customDialog.setYesOnclickListener("确定取消", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // The request starts before the dialog closes; the result arrives later in
                // deletOrder's callbacks.
                deletOrder(order_no);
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


    /* ======================================
                取消订单接口
     * =====================================*/
    private void deletOrder(String orderNo) {
        // Unlike the payment sign, this one also includes type.
        long time = MyDateUtils.getCurrentTimeMillis();
        Map<String, Object> md5Map = new HashMap<>();
        md5Map.put("timestamp", time);
        md5Map.put("order_no", orderNo);
        md5Map.put("type", type);
        String md5maps = MapSortDemo.getMapSortString(md5Map);

        String url = "https://api.store.example/mall/orderOperation";
        RequestParam requestParam = new RequestParam();
        requestParam.putStr("sign", md5maps);
        requestParam.putInt("timestamp", (int) time);
        requestParam.putInt("type", type);
        requestParam.putStr("order_no", orderNo);

        OkHttpHelper.getInstance().post(activity, url, requestParam, new BaseCallback() {
            @Override
            public void onRequestBefore() {

            }

            // A network failure here shows nothing and leaves the list unchanged.
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, String data) {
                XLog.i(data);
                ArrayPublicBean publicBean = GsonUtils.gsonFrom(data, ArrayPublicBean.class);
                if (publicBean.getCode() == 0) {
                    // Both lists are cleared here because requestOrder clears only when page is 1.
                    // The refetch starts again from page 1.
                    customDialog.dismiss();
                    dataBeanList.clear();
                    jsonBeanList.clear();
                    page = 1;
                    requestOrder();
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                T.showShort(errorMsg);
            }
        });
    }


    /* ======================================
            统一接收消息
     * =====================================*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvents messageEvent) {
        // The tag is cast to String, so a MessageEvents with a tag of any other type would throw
        // here.
        String tag = (String) messageEvent.getTag();
        // Both tags lead to the same full reload from the first page.
        if (tag.equals("delet_order_chage")) {
            page = 1;
            requestOrder();

        } else if (tag.equals("order_pay")) {
            page = 1;
            requestOrder();
        }
    }

    /* ======================================
            统一处理传递过来的数据
     * =====================================*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 2 from the details screen triggers a reload. Other results leave
        // the list as it is.
        if (requestCode == REQUEST_CODE && resultCode == 2) {
            // Resets paging so the reload starts from the first page.
            page = 1;
            requestOrder();
        }
    }


    /* ======================================
             上啦刷新重新请求数据
     * =====================================*/
    @Override
    public void onLoadMore() {
        // The page is raised before the request. If it fails or is empty, the counter is lowered again.
        ++page;
        requestOrder();
    }

    @Override
    public void onRefresh() {
        // The page 1 response clears the accumulated rows, so a refresh replaces the list rather
        // than extending it.
        page = 1;
        requestOrder();
    }


}
