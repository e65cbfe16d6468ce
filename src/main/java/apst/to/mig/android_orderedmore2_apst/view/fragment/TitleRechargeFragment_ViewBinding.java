/*
 * Binds and releases the two view fields of TitleRechargeFragment. The constructor looks up iv_gz
 * and recycler in the source by ID and casts them, and findRequiredViewAsType reports the named
 * field if either view is absent. unbind nulls both fields and the stored target, so a second call
 * throws IllegalStateException.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class TitleRechargeFragment_ViewBinding<T extends TitleRechargeFragment> implements Unbinder {
  protected T target;

  public TitleRechargeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivGz = finder.findRequiredViewAsType(source, R.id.iv_gz, "field 'ivGz'", ImageView.class);
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivGz = null;
    target.recycler = null;

    this.target = null;
  }
}
