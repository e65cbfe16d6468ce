/*
 * Butter Knife entry point for RechargeHistoryActivity: bind builds a
 * RechargeHistoryActivity_ViewBinding that assigns the activity's view fields and returns it as
 * the Unbinder that later clears them.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RechargeHistoryActivity_ViewBinder implements ViewBinder<RechargeHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, RechargeHistoryActivity target, Object source) {
    return new RechargeHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
