/*
 * Binds the four views of the functional-details screen into the activity's fields and clears them
 * on unbind; no listeners are attached.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class FunctionalDetailsActivity_ViewBinding<T extends FunctionalDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Each view is required and must have the stated type, or binding fails before initView runs.
   */
  public FunctionalDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    // The recyclerView id must hold the support library's RecyclerView, which is the class
    // imported here.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left = null;
    target.line = null;
    target.recyclerView = null;
    target.title = null;

    // Clearing target last marks the binding as spent for the check above.
    this.target = null;
  }
}
