/*
 * Fills six view fields of an EarninQueryActivity from a layout source in its constructor and
 * nulls them in unbind, which works only once per binding. The activity may touch these fields
 * only between the two calls.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class EarninQueryActivity_ViewBinding<T extends EarninQueryActivity> implements Unbinder {
  protected T target;

  public EarninQueryActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvData = finder.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.relData = finder.findRequiredViewAsType(source, R.id.rel_data, "field 'relData'", RelativeLayout.class);
    // The RecyclerView field is bound to the swipe_target id, the content view SwipeToLoadLayout
    // looks for, not to an id matching the field name.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run; the last step below sets it to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relLeftFinish = null;
    target.tvTitle = null;
    target.tvData = null;
    target.relData = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;

    this.target = null;
  }
}
