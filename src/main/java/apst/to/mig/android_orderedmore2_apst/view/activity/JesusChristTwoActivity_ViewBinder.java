/*
 * Butter Knife entry point for JesusChristTwoActivity: bind creates the binding, which does all
 * the view lookups at once and is returned as the Unbinder that later clears them.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JesusChristTwoActivity_ViewBinder implements ViewBinder<JesusChristTwoActivity> {
  @Override
  public Unbinder bind(Finder finder, JesusChristTwoActivity target, Object source) {
    return new JesusChristTwoActivity_ViewBinding<>(target, finder, source);
  }
}
