/*
 * Binds a ChangeLoginNameActivity by creating a ChangeLoginNameActivity_ViewBinding for it, whose
 * Unbinder later clears the bound view fields.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangeLoginNameActivity_ViewBinder implements ViewBinder<ChangeLoginNameActivity> {
  @Override
  public Unbinder bind(Finder finder, ChangeLoginNameActivity target, Object source) {
    return new ChangeLoginNameActivity_ViewBinding<>(target, finder, source);
  }
}
