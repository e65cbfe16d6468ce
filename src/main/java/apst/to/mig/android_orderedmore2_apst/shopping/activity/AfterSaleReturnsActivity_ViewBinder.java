/*
 * Hands an AfterSaleReturnsActivity and a view source to a new
 * AfterSaleReturnsActivity_ViewBinding, which does the lookups.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AfterSaleReturnsActivity_ViewBinder implements ViewBinder<AfterSaleReturnsActivity> {
  @Override public Unbinder bind(Finder finder, AfterSaleReturnsActivity target, Object source) {
    return new AfterSaleReturnsActivity_ViewBinding<>(target, finder, source);
  }
}
