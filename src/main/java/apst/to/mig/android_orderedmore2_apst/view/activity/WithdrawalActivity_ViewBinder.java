/*
 * Butter Knife entry point for the withdrawal activity: bind creates a
 * WithdrawalActivity_ViewBinding, which fills the activity's view fields and is returned as the
 * Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WithdrawalActivity_ViewBinder implements ViewBinder<WithdrawalActivity> {
  @Override
  public Unbinder bind(Finder finder, WithdrawalActivity target, Object source) {
    return new WithdrawalActivity_ViewBinding<>(target, finder, source);
  }
}
