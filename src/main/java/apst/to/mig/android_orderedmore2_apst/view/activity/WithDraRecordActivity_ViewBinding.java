/*
 * Fills WithDraRecordActivity's back area, title, list and swipe layout fields from its layout,
 * failing at bind time if an id is missing or a view has a different type. No click listeners are
 * set here, because the activity wires its own back handler. unbind nulls each field and the
 * target, so a second call throws.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class WithDraRecordActivity_ViewBinding<T extends WithDraRecordActivity> implements Unbinder {
  protected T target;

  public WithDraRecordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rlTitle = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'rlTitle'", RelativeLayout.class);
    target.mRecycleView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTitle = null;
    target.mRecycleView = null;
    target.swipeToLoadLayout = null;
    target.tvTitle = null;

    this.target = null;
  }
}
