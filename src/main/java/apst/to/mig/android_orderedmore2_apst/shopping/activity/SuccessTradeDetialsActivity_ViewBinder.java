/*
 * Butter Knife ViewBinder for SuccessTradeDetialsActivity: bind builds a
 * SuccessTradeDetialsActivity_ViewBinding. That binding looks up the activity's views through
 * finder and source, and is returned as the Unbinder that later clears them.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class SuccessTradeDetialsActivity_ViewBinder implements ViewBinder<apst.to.mig.android_orderedmore2_apst.shopping.activity.SuccessTradeDetialsActivity> {
  @Override
  public Unbinder bind(Finder finder, apst.to.mig.android_orderedmore2_apst.shopping.activity.SuccessTradeDetialsActivity target, Object source) {
    return new apst.to.mig.android_orderedmore2_apst.shopping.activity.SuccessTradeDetialsActivity_ViewBinding<>(target, finder, source);
  }
}
