/*
 * Lets ButterKnife bind CommodityDetailsActivity: bind returns a new
 * CommodityDetailsActivity_ViewBinding for the target, which is also the Unbinder, built from the
 * given finder and source.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommodityDetailsActivity_ViewBinder implements ViewBinder<CommodityDetailsActivity> {
  @Override public Unbinder bind(Finder finder, CommodityDetailsActivity target, Object source) {
    return new CommodityDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
