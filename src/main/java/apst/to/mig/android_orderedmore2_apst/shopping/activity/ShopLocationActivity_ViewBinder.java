/*
 * Lets ButterKnife bind a ShopLocationActivity by building a ShopLocationActivity_ViewBinding,
 * whose Unbinder later clears the bound views.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopLocationActivity_ViewBinder implements ViewBinder<ShopLocationActivity> {
  @Override public Unbinder bind(Finder finder, ShopLocationActivity target, Object source) {
    return new ShopLocationActivity_ViewBinding<>(target, finder, source);
  }
}
