/*
 * Creates the PaidActivity_ViewBinding that fills PaidActivity's bound view fields and returns it
 * as the Unbinder that later clears them.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaidActivity_ViewBinder implements ViewBinder<PaidActivity> {
  @Override public Unbinder bind(Finder finder, PaidActivity target, Object source) {
    return new PaidActivity_ViewBinding<>(target, finder, source);
  }
}
