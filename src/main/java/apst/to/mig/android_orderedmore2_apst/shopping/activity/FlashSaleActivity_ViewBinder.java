/*
 * Lets ButterKnife bind a FlashSaleActivity by returning a new FlashSaleActivity_ViewBinding for
 * the given finder and source.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FlashSaleActivity_ViewBinder implements ViewBinder<FlashSaleActivity> {
  @Override
  public Unbinder bind(Finder finder, FlashSaleActivity target, Object source) {
    return new FlashSaleActivity_ViewBinding<>(target, finder, source);
  }
}
