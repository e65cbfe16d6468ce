/*
 * Assigns MemberRechargeFragment's recycler, llQy and image fields from views found by id in
 * source, and unbind sets them back to null once.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class MemberRechargeFragment_ViewBinding<T extends MemberRechargeFragment> implements Unbinder {
  protected T target;

  public MemberRechargeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view is not of the given class;
    // the quoted text names the field in that error.
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.llQy = finder.findRequiredViewAsType(source, R.id.ll_qy, "field 'llQy'", LinearLayout.class);
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.llQy = null;
    target.image = null;

    this.target = null;
  }
}
