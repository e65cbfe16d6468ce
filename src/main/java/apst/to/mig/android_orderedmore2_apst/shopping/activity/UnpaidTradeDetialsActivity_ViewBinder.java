/*
 * Hands binding of UnpaidTradeDetialsActivity to a new UnpaidTradeDetialsActivity_ViewBinding,
 * returned as the Unbinder that later clears the fields.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UnpaidTradeDetialsActivity_ViewBinder implements ViewBinder<UnpaidTradeDetialsActivity> {
  @Override
  public Unbinder bind(Finder finder, UnpaidTradeDetialsActivity target, Object source) {
    return new UnpaidTradeDetialsActivity_ViewBinding<>(target, finder, source);
  }
}
