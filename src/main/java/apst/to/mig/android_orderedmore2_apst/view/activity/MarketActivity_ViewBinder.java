/*
 * Creates the MarketActivity_ViewBinding that fills, and later clears, the view fields of the
 * given MarketActivity.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarketActivity_ViewBinder implements ViewBinder<MarketActivity> {
  @Override
  public Unbinder bind(Finder finder, MarketActivity target, Object source) {
    return new MarketActivity_ViewBinding<>(target, finder, source);
  }
}
