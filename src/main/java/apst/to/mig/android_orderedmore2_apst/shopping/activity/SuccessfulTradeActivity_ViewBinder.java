/*
 * Butter Knife ViewBinder for SuccessfulTradeActivity: bind builds a
 * SuccessfulTradeActivity_ViewBinding from target, finder and source. That binding fills the
 * activity's bound views and is returned as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class SuccessfulTradeActivity_ViewBinder implements ViewBinder<apst.to.mig.android_orderedmore2_apst.shopping.activity.SuccessfulTradeActivity> {
  @Override
  public Unbinder bind(Finder finder, apst.to.mig.android_orderedmore2_apst.shopping.activity.SuccessfulTradeActivity target, Object source) {
    return new apst.to.mig.android_orderedmore2_apst.shopping.activity.SuccessfulTradeActivity_ViewBinding<>(target, finder, source);
  }
}
