/*
 * Butter Knife view binder for SettingGiveUPasswordActivity: bind creates a
 * SettingGiveUPasswordActivity_ViewBinding, which performs every lookup, and returns it as the
 * Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingGiveUPasswordActivity_ViewBinder
  implements ViewBinder<SettingGiveUPasswordActivity>
{

  @Override
  public Unbinder bind(Finder finder, SettingGiveUPasswordActivity target, Object source) {
    return new SettingGiveUPasswordActivity_ViewBinding<>(target, finder, source);
  }
}
