/*
 * Lets ButterKnife bind a RegularPurchaseListActivity: bind creates a
 * RegularPurchaseListActivity_ViewBinding, which finds and assigns the activity's view fields, and
 * returns it as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegularPurchaseListActivity_ViewBinder implements ViewBinder<apst.to.mig.android_orderedmore2_apst.shopping.activity.RegularPurchaseListActivity> {
  @Override
  public Unbinder bind(Finder finder, apst.to.mig.android_orderedmore2_apst.shopping.activity.RegularPurchaseListActivity target, Object source) {
    return new apst.to.mig.android_orderedmore2_apst.shopping.activity.RegularPurchaseListActivity_ViewBinding<>(target, finder, source);
  }
}
