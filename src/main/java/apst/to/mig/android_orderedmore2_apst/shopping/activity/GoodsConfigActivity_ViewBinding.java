/*
 * Assigns each of the activity's bound view fields by looking up its layout id in source through
 * the Finder, and clears them all again in unbind. The constructor must run before the activity
 * touches any of these fields. After unbind every field is null, which is why the activity's
 * network callbacks check swipeToLoadLayout for null.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.FooterView;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

// Generated code from Butter Knife. Do not modify!
public class GoodsConfigActivity_ViewBinding<T extends GoodsConfigActivity> implements Unbinder {
  protected T target;

  public GoodsConfigActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when source has no view with the given id; the quoted field
    // name only labels that error.
    target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llHaveComment = finder.findRequiredViewAsType(source, R.id.ll_have_comment, "field 'llHaveComment'", LinearLayout.class);
    target.ivNo = finder.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.rlNoComment = finder.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", LinearLayout.class);
    target.tvGoodsDetail = finder.findRequiredViewAsType(source, R.id.tv_goods_detail, "field 'tvGoodsDetail'", TextView.class);
    target.llGoodsDetail = finder.findRequiredViewAsType(source, R.id.ll_goods_detail, "field 'llGoodsDetail'", LinearLayout.class);
    target.tvGoodsConfig = finder.findRequiredViewAsType(source, R.id.tv_goods_config, "field 'tvGoodsConfig'", TextView.class);
    target.llGoodsConfig = finder.findRequiredViewAsType(source, R.id.ll_goods_config, "field 'llGoodsConfig'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshHeader = null;
    target.recyclerview = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.llHaveComment = null;
    target.ivNo = null;
    target.rlNoComment = null;
    target.tvGoodsDetail = null;
    target.llGoodsDetail = null;
    target.tvGoodsConfig = null;
    target.llGoodsConfig = null;

    // Clearing target last means this binding no longer references the activity.
    this.target = null;
  }
}
