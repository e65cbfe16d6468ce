/*
 * Connects TitleRuleActivity's four view fields to views in its layout and clears them again. The
 * constructor looks up each view by id and casts it to the field's type. unbind nulls the fields
 * and the stored target, so a second call to unbind throws instead of passing silently.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class TitleRuleActivity_ViewBinding<T extends TitleRuleActivity> implements Unbinder {
  protected T target;

  public TitleRuleActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is absent or the view has a different
    // type.
    target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.finish = finder.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rl = null;
    target.ll = null;
    target.recycler = null;
    target.finish = null;

    this.target = null;
  }
}
