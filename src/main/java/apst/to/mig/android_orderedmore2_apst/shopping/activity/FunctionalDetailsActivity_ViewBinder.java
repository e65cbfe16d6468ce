/*
 * Hands the binding of a FunctionalDetailsActivity to a new FunctionalDetailsActivity_ViewBinding
 * for that target, Finder and source view.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FunctionalDetailsActivity_ViewBinder implements ViewBinder<FunctionalDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, FunctionalDetailsActivity target, Object source) {
    return new FunctionalDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
