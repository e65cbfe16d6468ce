/*
 * Implements ButterKnife's Unbinder for ShopLocationActivity. The constructor looks up each view
 * by its R.id in the given source and writes it straight into the activity's fields. unbind sets
 * those same fields back to null. The quoted string names the field in the lookup's error when a
 * view is missing or has the wrong type.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class ShopLocationActivity_ViewBinding<T extends ShopLocationActivity> implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  public ShopLocationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fields are assigned directly, so none of them can be private in the activity, and each cast
    // type must match the view in the layout.
    target.finish = finder.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    target.imgTitle = finder.findRequiredViewAsType(source, R.id.imgTitle, "field 'imgTitle'", ImageView.class);
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tltle1 = finder.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.tvLeft = finder.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", ImageView.class);
    target.tvCenter = finder.findRequiredViewAsType(source, R.id.tvCenter, "field 'tvCenter'", TextView.class);
    target.view = finder.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    target.ivNo = finder.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.txShow = finder.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
    target.rlNoComment = finder.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call to unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finish = null;
    target.imgTitle = null;
    target.relLeftFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tltle1 = null;
    target.tvLeft = null;
    target.tvCenter = null;
    target.view = null;
    target.ivNo = null;
    target.txShow = null;
    target.rlNoComment = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;

    // Dropping the reference means a later unbind call hits the check above.
    this.target = null;
  }
}
