/*
 * Assigns each bound view field of a RegularPurchaseListActivity when constructed, keeps the
 * target, and sets those fields back to null on unbind.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class RegularPurchaseListActivity_ViewBinding<T extends apst.to.mig.android_orderedmore2_apst.shopping.activity.RegularPurchaseListActivity> implements Unbinder {
  protected T target;

  public RegularPurchaseListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType looks up each id in source and casts the view to the given class; the
    // quoted field name goes into the error raised when the view is missing or of the wrong type.
    target.finish = finder.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tltle1 = finder.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.haveRecyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'haveRecyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llExchange = finder.findRequiredViewAsType(source, R.id.ll_exchange, "field 'llExchange'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finish = null;
    target.relLeftFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tltle1 = null;
    target.haveRecyclerView = null;
    target.swipeToLoadLayout = null;
    target.llExchange = null;

    // Dropping the reference marks the binding as cleared and stops it from holding the activity.
    this.target = null;
  }
}
