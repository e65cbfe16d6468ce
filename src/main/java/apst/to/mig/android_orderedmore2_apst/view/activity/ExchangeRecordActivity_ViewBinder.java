/*
 * Gives ButterKnife an ExchangeRecordActivity_ViewBinding for each ExchangeRecordActivity target,
 * built over the source its views are found in.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ExchangeRecordActivity_ViewBinder implements ViewBinder<ExchangeRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, ExchangeRecordActivity target, Object source) {
    return new ExchangeRecordActivity_ViewBinding<>(target, finder, source);
  }
}
