/*
 * Shows the comments for the product held by the hosting CommodityDetailsActivity. onCreateView
 * inflates the layout, takes the product id from the activity, sends the first comment request and
 * creates the adapter, and only then binds views. The response entries go into dataBeanList and
 * are copied into jsonBeanList, the list GoodsConfigAdapter displays. page is never changed here,
 * so each successful response replaces the list. The host must be a CommodityDetailsActivity,
 * since both onAttach and onCreateView cast to it.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.BaseClass.BaseFragment;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.network.BaseCallback;
import apst.to.mig.android_orderedmore2_apst.network.OkHttpHelper;
import apst.to.mig.android_orderedmore2_apst.network.RequestParam;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.FooterView;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.HeaderView;
import apst.to.mig.android_orderedmore2_apst.shopping.activity.CommodityDetailsActivity;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.CommentListViewAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.adapter.GoodsConfigAdapter;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.CommodityBean;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.GoodsConfigDataBean;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ImageInfo;
import apst.to.mig.android_orderedmore2_apst.utils.MapSortDemo;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;
import apst.to.mig.android_orderedmore2_apst.utils.T;
import apst.to.mig.android_orderedmore2_apst.utils.logandtoast.XLog;
import apst.to.mig.android_orderedmore2_apst.view.photoView.PicShowDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ba.se.mvp.base.gson.GsonUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class GoodsConfigFragment extends BaseFragment implements CommentListViewAdapter.ClickReceiveInterFace {
  // 上来显示的界面
  private View view;
  /**
   * Found by findViewById in onCreateView under the same ids that ButterKnife later binds to
   * rlNoComment and llHaveComment.
   */
  private LinearLayout noComment;
  private LinearLayout haveComment;
  private CommodityBean.DataBean bean;
  private Unbinder bind;
  /**
   * setImageClick opens the picture viewer only when this list has entries.
   */
  private List<ImageInfo> imageUrlList = new ArrayList<>();
  /**
   * Looked up manually so the adapter can be attached before ButterKnife binds swipeTarget, which
   * is the same view.
   */
  RecyclerView recyclerview;
  @BindView(R.id.swipe_target)
  RecyclerView swipeTarget;
  @BindView(R.id.swipe_refresh_header)
  HeaderView swipeRefreshHeader;
  @BindView(R.id.swipe_load_more_footer)
  FooterView swipeLoadMoreFooter;
  @BindView(R.id.swipeToLoadLayout)
  SwipeToLoadLayout swipeToLoadLayout;
  @BindView(R.id.rl_no_comment)
  LinearLayout rlNoComment;
  @BindView(R.id.ll_have_comment)
  LinearLayout llHaveComment;
  Unbinder unbinder;
  @BindView(R.id.iv_no)
  ImageView ivNo;
  /**
   * Product id from the activity's bean, sent and signed with each request.
   */
  private String id;
  private ArrayList<JsonBeanRecycler> jsonBeanList = new ArrayList<>();
  /**
   * Stays at 1, so every successful response clears dataBeanList first.
   */
  private int page = 1;
  private List<GoodsConfigDataBean.DataBean> dataBeanList = new ArrayList<>();
  private GoodsConfigAdapter configAdapter;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // activity was set in onAttach, which runs before onCreateView.
    view = View.inflate(activity, R.layout.fragment_item_config, null);
    recyclerview = (RecyclerView) view.findViewById(R.id.swipe_target);
    haveComment = (LinearLayout) view.findViewById(R.id.ll_have_comment);
    noComment = (LinearLayout) view.findViewById(R.id.rl_no_comment);
    CommodityDetailsActivity detailsActivity = (CommodityDetailsActivity) getActivity();
    // Without product data, no request is sent and no adapter is created. The returned view then
    // shows an empty list.
    if (detailsActivity.getBeanData() != null) {
      /**
       * 默认显示的商品评论界面
       */
      bean = detailsActivity.getBeanData();
      id = bean.getId();
      requestGoodsComment();
      initRecyclerView();
      XLog.i("GoodsConfigFragment：传递过来的数据不为null");
    }
    // Binding happens after the request is sent. Until it runs, rlNoComment is null, which the
    // response handler checks for.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public View initView() {
    // Returns the view inflated in onCreateView, or null before it has run.
    return view;
  }


  private void requestGoodsComment() {
    long currentTimeMillis = MyDateUtils.getCurrentTimeMillis();
    Map<String, Object> map = new HashMap<>();
    map.put("id", id);
    map.put("page", page);
    map.put("timestamp", currentTimeMillis);
    // The sign covers the same id, page and timestamp that are posted below, so the map and the
    // parameters must change together.
    String sign = MapSortDemo.getMapSortString(map);
    String url = "http://api.shop.example/mall/commentList";
    RequestParam requestParam = new RequestParam();
    requestParam.putStr("sign", sign);
    requestParam.putStr("id", id);
    requestParam.putInt("page", page);
    requestParam.putInt("timestamp", (int) currentTimeMillis);
    OkHttpHelper.getInstance().post(activity, url, requestParam, new BaseCallback() {
      @Override
      public void onRequestBefore() {

      }

      @Override
      public void onFailure(Request request, Exception e) {
        T.showShort(e.getMessage());
      }

      @Override
      public void onSuccess(Response response, String data) {
        XLog.i("商品评论接口：" + data);
        Gson g = new Gson();
        GoodsConfigDataBean goodsConfigDataBean = GsonUtils.gsonFrom(data, GoodsConfigDataBean.class);
        int code = goodsConfigDataBean.getCode();
        if (code == 0) {
          List<GoodsConfigDataBean.DataBean> goodsConfigDataBeanList = goodsConfigDataBean.getData();
          // With page fixed at 1, this clear runs on every successful response.
          if (page == 1) {
            dataBeanList.clear();
          }
          if (goodsConfigDataBeanList != null) {
            dataBeanList.addAll(goodsConfigDataBeanList);
          }
          // Rows are rebuilt only when entries exist, because setJsonBeanData needs configAdapter,
          // which is created in the same branch of onCreateView that sends the request.
          if (dataBeanList.size() != 0) {
            setJsonBeanData();
          }
          // rlNoComment is null before binding and after unbind.
          if (rlNoComment == null) {
            return;
          }
          if (dataBeanList.size() == 0) {
            rlNoComment.setVisibility(View.VISIBLE);
          } else {
            rlNoComment.setVisibility(View.GONE);
          }
        } else {
          T.showShort(goodsConfigDataBean.getMsg());
        }
      }

      @Override
      public void onError(Response response, String errorMsg) {
        T.showShort(errorMsg);
      }
    });
  }

  /**
   * Copies every comment field into a display row. is_img must be numeric text, because
   * Integer.parseInt throws NumberFormatException otherwise.
   */
  private void setJsonBeanData() {
    jsonBeanList.clear();
    for (int i = 0; i < dataBeanList.size(); i++) {
      JsonBeanRecycler jsonBean = new JsonBeanRecycler();
      jsonBean.setId(dataBeanList.get(i).getId());
      jsonBean.setUid(dataBeanList.get(i).getUid());
      jsonBean.setNickName(dataBeanList.get(i).getUnickname());
      jsonBean.setUserUrl(dataBeanList.get(i).getUavatar());
      jsonBean.setContent(dataBeanList.get(i).getContent());
      jsonBean.setNums(Integer.parseInt(dataBeanList.get(i).getIs_img()));
      jsonBean.setIsReply(dataBeanList.get(i).getIs_reply());
      jsonBean.setSimilarScore(dataBeanList.get(i).getSimilar_score());
      jsonBean.setAnonymous(dataBeanList.get(i).getAnonymous());
      jsonBean.setStringList(dataBeanList.get(i).getImages());
      jsonBean.setPraiseNum(dataBeanList.get(i).getPraise_num());
      jsonBean.setIsPraise(dataBeanList.get(i).getIs_praise());
      jsonBeanList.add(jsonBean);
    }
    configAdapter.notifyDataSetChanged();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Throws ClassCastException when hosted by any other activity.
    activity = (CommodityDetailsActivity) context;
  }


  private void initRecyclerView() {

    // The adapter holds jsonBeanList itself, so the clear-and-refill in setJsonBeanData plus
    // notifyDataSetChanged is enough to update the list.
    configAdapter = new GoodsConfigAdapter(activity, jsonBeanList);
    recyclerview.setAdapter(configAdapter);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerview.setLayoutManager(linearLayoutManager);
  }

  @Override
  public void setFabulous(String id) {
    // Item商品评论页，点赞
  }

  @Override
  public void setImageClick(int positon) {
    // 全屏展示
    if (imageUrlList.size() != 0) {
      PicShowDialog picShowDialog = new PicShowDialog(activity, imageUrlList, positon);
      picShowDialog.show();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the bindings made in onCreateView, so a late response sees rlNoComment as null and
    // stops.
    unbinder.unbind();

  }
}
