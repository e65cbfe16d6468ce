/*
 * Fills MyAddressActivity's view fields by looking each one up by id in the source and checking
 * its type. unbind clears the same fields so the views are no longer held.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class MyAddressActivity_ViewBinding<T extends MyAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so a missing id or a view of the wrong type fails here, and the
   * message names the field.
   */
  public MyAddressActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.finish = finder.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tltle1 = finder.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind clears this.target at the end, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finish = null;
    target.relLeftFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tltle1 = null;
    target.recyclerview = null;

    this.target = null;
  }
}
