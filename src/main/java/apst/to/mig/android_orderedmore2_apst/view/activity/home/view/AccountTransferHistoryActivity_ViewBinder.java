/*
 * Creates an AccountTransferHistoryActivity_ViewBinding for the target and source through the
 * finder, and returns it as the Unbinder that releases those views.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountTransferHistoryActivity_ViewBinder implements ViewBinder<AccountTransferHistoryActivity> {
  @Override public Unbinder bind(Finder finder, AccountTransferHistoryActivity target, Object source) {
    return new AccountTransferHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
