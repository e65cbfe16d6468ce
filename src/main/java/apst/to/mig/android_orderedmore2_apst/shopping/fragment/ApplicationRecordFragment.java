/*
 * Shows a paged list of after-sale service applications for one fixed status, with pull-to-refresh
 * and load-more. Each request sends page, status and timestamp together with a sign computed from
 * those same values. Entries from the response accumulate in dataBeanList, which setJsonBeanData
 * copies into jsonBeanList, the list the adapter displays. page is shared state: refresh resets it
 * to 1, load-more raises it before the request, and each failure path lowers it again, but never
 * below 1. Tapping a row opens the refund details screen for that row's order number.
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
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.FooterView;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.HeaderView;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.RefundDetailsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.ApplicationRecordAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.AfterSafeApplicationBean;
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

public class ApplicationRecordFragment extends BaseFragment implements ApplicationRecordAdapter.ClickReceiveInterFace, OnRefreshListener, OnLoadMoreListener {
  private View view;
  @BindView(R.id.swipe_target)
  RecyclerView recyclerView;
  @BindView(R.id.swipe_refresh_header)
  HeaderView swipeRefreshHeader;
  @BindView(R.id.swipe_load_more_footer)
  FooterView swipeLoadMoreFooter;
  @BindView(R.id.swipeToLoadLayout)
  SwipeToLoadLayout swipeToLoadLayout;
  @BindView(R.id.tx_show)
  TextView txShow;
  @BindView(R.id.rl_no_comment)
  RelativeLayout rlNoComment;
  @BindView(R.id.iv_no)
  ImageView ivNo;
  /**
   * The rows the adapter shows. setJsonBeanData rebuilds them in place, so the adapter keeps the
   * same list object.
   */
  private List<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
  /**
   * One-based number of the page last requested.
   */
  private int page = 1;
  private List<AfterSafeApplicationBean.DataBean> dataBeanList = new ArrayList<>();
  /**
   * Status filter sent with every request and included in the signed map.
   */
  private int status = 4;
  private ApplicationRecordAdapter allOrderAdapter;
  /**
   * Set in onCreateView and released in onDestroyView.
   */
  Unbinder unbinder;

  @Override
  public View initView() {
    view = View.inflate(activity, R.layout.order_layout, null);
    ButterKnife.bind(this, view);
    requestApplySaleAfterList();
    initRecyclerView();
    return view;
  }


  private void initRecyclerView() {
    allOrderAdapter = new ApplicationRecordAdapter(activity, jsonBeanList, R.layout.after_sage_item);
    recyclerView.setAdapter(allOrderAdapter);
    LinearLayoutManager gridLayoutManager = new LinearLayoutManager(activity);
    gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(gridLayoutManager);
    allOrderAdapter.setClickInterFace(this);
    swipeToLoadLayout.setOnRefreshListener(this);
    swipeToLoadLayout.setOnLoadMoreListener(this);
  }


  /**
   * The map used for the sign and the posted parameters carry the same page, status and timestamp.
   * A field added to or removed from one must be changed in the other as well.
   */
  private void requestApplySaleAfterList() {
    long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
    Map<String, Object> map = new HashMap<>();
    map.put("page", page);
    map.put("status", status);
    map.put("timestamp", currentTimeMillis);
    String sign = MapSortDemo.getMapSortString(map);
    String url = "http://api.shop.example/mall/applySaleList";
    RequestParam requestParam = new RequestParam();
    requestParam.putStr("sign", sign);
    requestParam.putInt("page", page);
    requestParam.putInt("status", status);
    requestParam.putInt("timestamp", (int) currentTimeMillis);
    OkHttpHelper.getInstance().post(activity, url, requestParam, new BaseCallback() {
      @Override
      public void onRequestBefore() {

      }

      @Override
      public void onFailure(Request request, Exception e) {
        // Rolls the page back so the next load-more asks for the same page again. For example, if
        // page 3 fails, page drops to 2 and the next load-more requests 3 again. At page 1 it
        // stays at 1.
        if (page > 1)
          page--;
        // After unbind this field is null, so a response that arrives after the view is gone skips
        // the UI update.
        if (swipeToLoadLayout != null) {
          swipeToLoadLayout.setRefreshing(false);
          swipeToLoadLayout.setLoadingMore(false);
        }
      }

      @Override
      public void onSuccess(Response response, String data) {
        XLog.i("已完成+已评价的订单" + data);
        if (swipeToLoadLayout != null) {
          swipeToLoadLayout.setRefreshing(false);
          swipeToLoadLayout.setLoadingMore(false);
        }
        AfterSafeApplicationBean afterSafeApplicationBean = GsonUtils.gsonFrom(data, AfterSafeApplicationBean.class);
        int code = afterSafeApplicationBean.getCode();
        if (code == 0) {
          // Page 1 is a fresh load. Old entries are dropped and the rows are rebuilt, so stale
          // rows vanish even when the response brings no data.
          if (page == 1) {
            dataBeanList.clear();
            setJsonBeanData();
          }
          // Later pages append to the accumulated list, and the rows are rebuilt only when
          // something arrived.
          if (afterSafeApplicationBean.getData() != null && afterSafeApplicationBean.getData().size() != 0) {
            List<AfterSafeApplicationBean.DataBean> beanList = afterSafeApplicationBean.getData();
            dataBeanList.addAll(beanList);
            if (dataBeanList.size() != 0)
              setJsonBeanData();
          }
          // The empty-state views are null once unbound.
          if (txShow == null || rlNoComment == null)
            return;
          // The "no service orders in progress" panel appears only when nothing has accumulated
          // across all pages.
          if (dataBeanList.size() == 0) {
            txShow.setText("没有处理中的服务单");
            rlNoComment.setVisibility(View.VISIBLE);
          } else {
            rlNoComment.setVisibility(View.GONE);
          }

        } else {
          // A non-zero code counts as a failure. The page is rolled back as in onFailure and the
          // server's message is shown.
          if (page > 1)
            page--;
          T.showShort(afterSafeApplicationBean.getMsg());
        }
      }


      @Override
      public void onError(Response response, String errorMsg) {
        if (page > 1)
          page--;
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
   * Rebuilds every display row from the whole of dataBeanList, not just the newest page. gnumber
   * must be numeric text, because Integer.valueOf throws NumberFormatException otherwise.
   */
  private void setJsonBeanData() {
    jsonBeanList.clear();
    for (int i = 0; i < dataBeanList.size(); i++) {
      JsonBeanRecycler jsonBeanRecycler = new JsonBeanRecycler();
      jsonBeanRecycler.setId(dataBeanList.get(i).getGid());
      jsonBeanRecycler.setGoodsName(dataBeanList.get(i).getGname());
      jsonBeanRecycler.setNums(Integer.valueOf(dataBeanList.get(i).getGnumber()));
      jsonBeanRecycler.setGoodsPrice(dataBeanList.get(i).getGprice());
      jsonBeanRecycler.setOrderno(dataBeanList.get(i).getOrder_no());
      jsonBeanRecycler.setShopName(dataBeanList.get(i).getShop_name());
      jsonBeanRecycler.setStatus(dataBeanList.get(i).getStatus());
      jsonBeanRecycler.setImageUrl(dataBeanList.get(i).getGimage());
      jsonBeanList.add(jsonBeanRecycler);
    }
    allOrderAdapter.notifyDataSetChanged();
  }

  @Override
  public void setClickListener(int position) {
    Intent intent = new Intent();
    XLog.i("当前ApplicationRecordFragment--position：" + position);
    // position indexes jsonBeanList, which mirrors dataBeanList one to one.
    String id = jsonBeanList.get(position).getOrderno();
    intent.putExtra("order_id", id);
    intent.setClass(activity, RefundDetailsActivity.class);
    startActivity(intent);

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onRefresh() {
    // A refresh always restarts at page 1, which clears the accumulated list when the response
    // arrives.
    page = 1;
    requestApplySaleAfterList();
  }

  @Override
  public void onLoadMore() {
    // The page is raised before the request. The failure paths undo this if the load fails.
    page++;
    requestApplySaleAfterList();
  }
}
