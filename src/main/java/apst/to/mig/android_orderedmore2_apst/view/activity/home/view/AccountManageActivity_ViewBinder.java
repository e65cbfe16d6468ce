/*
 * Creates the binding for an AccountManageActivity from the given finder and source, and returns
 * it as the Unbinder that later clears those view fields.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AccountManageActivity_ViewBinder implements ViewBinder<AccountManageActivity> {
  @Override
  public Unbinder bind(Finder finder, AccountManageActivity target, Object source) {
    return new AccountManageActivity_ViewBinding<>(target, finder, source);
  }
}
