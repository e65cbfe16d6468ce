/*
 * Fills the commodity-details activity's fields with views found in its layout and nulls them
 * again on unbind. All lookups happen in one pass in the constructor, and none of them attaches a
 * listener, so the activity wires its own clicks after binding. The stored target is what unbind
 * clears, and a null target marks the binding as used up.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.shopping.view.SlideDetailsLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

/**
 * Generic over T, so a subclass of CommodityDetailsActivity can be bound through this same class.
 * The protected target is the only state it holds.
 */
public class CommodityDetailsActivity_ViewBinding<T extends CommodityDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Each view is required and must have the stated type; v_tab_cursor is bound as a plain View.
   */
  public CommodityDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each description string, such as "field 'rlViewpager'", names the field in the error raised
    // when this id is missing or has another type.
    target.rlViewpager = finder.findRequiredViewAsType(source, R.id.rl_viewpager, "field 'rlViewpager'", RelativeLayout.class);
    target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The view at sv_switch must be this app's SlideDetailsLayout or a subclass of it, not just
    // any layout.
    target.svSwitch = finder.findRequiredViewAsType(source, R.id.sv_switch, "field 'svSwitch'", SlideDetailsLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The field mRecyclerView is bound to the id viewpager, and that view must be a
    // RecyclerViewPager.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mRecyclerView'", RecyclerViewPager.class);
    target.rlShare = finder.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    target.rlPeole = finder.findRequiredViewAsType(source, R.id.rl_peole, "field 'rlPeole'", RelativeLayout.class);
    target.tvGoodsDetail = finder.findRequiredViewAsType(source, R.id.tv_goods_detail, "field 'tvGoodsDetail'", TextView.class);
    target.tvGoodsConfig = finder.findRequiredViewAsType(source, R.id.tv_goods_config, "field 'tvGoodsConfig'", TextView.class);
    target.ivLine = finder.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
    target.llYf = finder.findRequiredViewAsType(source, R.id.ll_yf, "field 'llYf'", LinearLayout.class);
    target.llGoodsDetail = finder.findRequiredViewAsType(source, R.id.ll_goods_detail, "field 'llGoodsDetail'", LinearLayout.class);
    target.llGoodsConfig = finder.findRequiredViewAsType(source, R.id.ll_goods_config, "field 'llGoodsConfig'", LinearLayout.class);
    target.svGoodsInfo = finder.findRequiredViewAsType(source, R.id.sv_goods_info, "field 'svGoodsInfo'", ScrollView.class);
    target.rlExpress = finder.findRequiredViewAsType(source, R.id.rl_express, "field 'rlExpress'", RelativeLayout.class);
    target.rlYf = finder.findRequiredViewAsType(source, R.id.rl_yf, "field 'rlYf'", RelativeLayout.class);
    target.llData = finder.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.goldCoin = finder.findRequiredViewAsType(source, R.id.gold_coin, "field 'goldCoin'", TextView.class);
    target.exchange = finder.findRequiredViewAsType(source, R.id.exchange, "field 'exchange'", TextView.class);
    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.finish = finder.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    target.pageNum = finder.findRequiredViewAsType(source, R.id.page_num, "field 'pageNum'", TextView.class);
    // is_select must be a CheckBox or a subclass of it.
    target.isSelect = finder.findRequiredViewAsType(source, R.id.is_select, "field 'isSelect'", CheckBox.class);
    target.discount = finder.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    target.postage = finder.findRequiredViewAsType(source, R.id.postage, "field 'postage'", TextView.class);
    target.peopleNum = finder.findRequiredViewAsType(source, R.id.people_num, "field 'peopleNum'", TextView.class);
    target.flContent = finder.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.shopName = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.shopContent = finder.findRequiredViewAsType(source, R.id.shop_content, "field 'shopContent'", TextView.class);
    target.express = finder.findRequiredViewAsType(source, R.id.express, "field 'express'", TextView.class);
    target.ivZk = finder.findRequiredViewAsType(source, R.id.iv_zk, "field 'ivZk'", ImageView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    // Unlike the other lookups, findRequiredView does no cast. Only the presence of v_tab_cursor
    // is checked, so any view class passes.
    target.vTabCursor = finder.findRequiredView(source, R.id.v_tab_cursor, "field 'vTabCursor'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws IllegalStateException, because the second call finds target
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the binding's references to the views. Any use of one of these
    // fields after unbind fails with a NullPointerException.
    target.rlViewpager = null;
    target.rlTitle = null;
    target.svSwitch = null;
    target.tvTitle = null;
    target.mRecyclerView = null;
    target.rlShare = null;
    target.rlPeole = null;
    target.tvGoodsDetail = null;
    target.tvGoodsConfig = null;
    target.ivLine = null;
    target.llYf = null;
    target.llGoodsDetail = null;
    target.llGoodsConfig = null;
    target.svGoodsInfo = null;
    target.rlExpress = null;
    target.rlYf = null;
    target.llData = null;
    target.goldCoin = null;
    target.exchange = null;
    target.left = null;
    target.finish = null;
    target.pageNum = null;
    target.isSelect = null;
    target.discount = null;
    target.postage = null;
    target.peopleNum = null;
    target.flContent = null;
    target.shopName = null;
    target.shopContent = null;
    target.express = null;
    target.ivZk = null;
    target.line = null;
    target.relLeftFinish = null;
    // vTabCursor is the last of the fields set by the constructor. A field added there needs a
    // matching null line here.
    target.vTabCursor = null;

    // Cleared last, after every field, so the guard above rejects any later call.
    this.target = null;
  }
}
