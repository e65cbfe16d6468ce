/*
 * Assigns the two view fields of a SupernodesActivity, rlLeft and finish, by id lookup through the
 * finder, and clears them again in unbind.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SupernodesActivity_ViewBinding<T extends SupernodesActivity> implements Unbinder {
  protected T target;

  public SupernodesActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rlLeft = finder.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.finish = finder.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlLeft = null;
    target.finish = null;

    this.target = null;
  }
}
