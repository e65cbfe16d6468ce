/*
 * Entry point for ExchangeFailureActivity: bind passes target, finder and source to a new
 * ExchangeFailureActivity_ViewBinding and returns it as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExchangeFailureActivity_ViewBinder implements ViewBinder<ExchangeFailureActivity> {
  @Override
  public Unbinder bind(Finder finder, ExchangeFailureActivity target, Object source) {
    return new ExchangeFailureActivity_ViewBinding<>(target, finder, source);
  }
}
