/*
 * Butter Knife entry point for RegisterActivity: bind creates a RegisterActivity_ViewBinding that
 * fills the activity's view fields and is returned as the Unbinder that clears them.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegisterActivity_ViewBinder implements ViewBinder<RegisterActivity> {
  @Override
  public Unbinder bind(Finder finder, RegisterActivity target, Object source) {
    return new RegisterActivity_ViewBinding<>(target, finder, source);
  }
}
