/*
 * Assigns the back button, the record list and the swipe layout of DrawRecordActivity from the
 * view hierarchy, and sets them back to null in unbind.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class DrawRecordActivity_ViewBinding<T extends DrawRecordActivity> implements Unbinder {
  protected T target;

  /**
   * The list is bound from swipe_target, the child that SwipeToLoadLayout scrolls.
   */
  public DrawRecordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rlLeft = finder.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    // Throws on a second call, because target is nulled after the first.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlLeft = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;

    this.target = null;
  }
}
