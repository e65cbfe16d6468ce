/*
 * Binds a DiamondMallActivity by constructing a DiamondMallActivity_ViewBinding, which fills the
 * view fields and is returned as the Unbinder that clears them.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiamondMallActivity_ViewBinder implements ViewBinder<DiamondMallActivity> {
  @Override public Unbinder bind(Finder finder, DiamondMallActivity target, Object source) {
    return new DiamondMallActivity_ViewBinding<>(target, finder, source);
  }
}
