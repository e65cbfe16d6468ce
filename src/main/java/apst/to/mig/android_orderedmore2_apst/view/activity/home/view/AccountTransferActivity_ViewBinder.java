/*
 * Creates an AccountTransferActivity_ViewBinding for the target and source through the finder, and
 * returns it as the Unbinder that releases those views.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountTransferActivity_ViewBinder implements ViewBinder<AccountTransferActivity> {
  @Override public Unbinder bind(Finder finder, AccountTransferActivity target, Object source) {
    return new AccountTransferActivity_ViewBinding<>(target, finder, source);
  }
}
