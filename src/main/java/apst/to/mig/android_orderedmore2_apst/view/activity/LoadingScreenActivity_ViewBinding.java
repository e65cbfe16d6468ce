/*
 * Fills the loading screen's three image-view fields from the view hierarchy by resource id, and
 * clears them again on unbind.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.widget.ImageView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class LoadingScreenActivity_ViewBinding<T extends LoadingScreenActivity> implements Unbinder {
  protected T target;

  public LoadingScreenActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view is not
    // an ImageView.
    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivCometo = finder.findRequiredViewAsType(source, R.id.iv_cometo, "field 'ivCometo'", ImageView.class);
    target.ivTx = finder.findRequiredViewAsType(source, R.id.iv_tx, "field 'ivTx'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled before the fields are, so a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogo = null;
    target.ivCometo = null;
    target.ivTx = null;
  }
}
