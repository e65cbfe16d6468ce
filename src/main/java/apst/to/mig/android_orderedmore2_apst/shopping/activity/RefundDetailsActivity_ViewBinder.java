/*
 * Hands Butter Knife a RefundDetailsActivity_ViewBinding for the target; the returned Unbinder is
 * what later clears the bound views.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RefundDetailsActivity_ViewBinder implements ViewBinder<RefundDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, RefundDetailsActivity target, Object source) {
    return new RefundDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
