/*
 * Creates the MoneyActivity_ViewBinding that fills, and later clears, the view fields of the given
 * MoneyActivity.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MoneyActivity_ViewBinder implements ViewBinder<MoneyActivity> {
  @Override
  public Unbinder bind(Finder finder, MoneyActivity target, Object source) {
    return new MoneyActivity_ViewBinding<>(target, finder, source);
  }
}
