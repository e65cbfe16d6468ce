/*
 * Butter Knife entry point for SafeSettingActivity: bind creates a SafeSettingActivity_ViewBinding
 * that assigns the activity's views and returns it as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SafeSettingActivity_ViewBinder implements ViewBinder<SafeSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, SafeSettingActivity target, Object source) {
    return new SafeSettingActivity_ViewBinding<>(target, finder, source);
  }
}
