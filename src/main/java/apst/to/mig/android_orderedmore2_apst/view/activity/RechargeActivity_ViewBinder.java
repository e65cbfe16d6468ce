/*
 * Connects the recharge activity to its view binding, which assigns its @BindView fields.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RechargeActivity_ViewBinder
        implements ViewBinder<RechargeActivity> {
  @Override
  public Unbinder bind(Finder finder, RechargeActivity target, Object source) {
    // Creates the binding, which looks up all views at once.
    return new RechargeActivity_ViewBinding<>(target, finder, source);
  }
}
