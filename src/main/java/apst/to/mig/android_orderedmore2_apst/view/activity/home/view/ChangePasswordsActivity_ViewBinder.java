/*
 * Binds a ChangePasswordsActivity by creating a ChangePasswordsActivity_ViewBinding for it, whose
 * Unbinder later clears the bound view fields.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePasswordsActivity_ViewBinder implements ViewBinder<ChangePasswordsActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangePasswordsActivity target, Object source) {
    return new ChangePasswordsActivity_ViewBinding<>(target, finder, source);
  }
}
