/*
 * Butter Knife's binder for JesusChristNewActivity: bind returns a new
 * JesusChristNewActivity_ViewBinding, built from the target, finder and source, as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JesusChristNewActivity_ViewBinder implements ViewBinder<JesusChristNewActivity> {
  @Override public Unbinder bind(Finder finder, JesusChristNewActivity target, Object source) {
    return new JesusChristNewActivity_ViewBinding<>(target, finder, source);
  }
}
