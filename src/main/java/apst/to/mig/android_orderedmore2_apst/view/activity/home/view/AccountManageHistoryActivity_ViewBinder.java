/*
 * Creates the binding for an AccountManageHistoryActivity from the given finder and source, and
 * returns it as the Unbinder that later clears the activity's view fields.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountManageHistoryActivity_ViewBinder implements ViewBinder<AccountManageHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, AccountManageHistoryActivity target, Object source) {
    return new AccountManageHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
