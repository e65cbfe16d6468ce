/*
 * ButterKnife entry point that binds a PromoteAccountActivity by creating its ViewBinding and
 * returning it as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PromoteAccountActivity_ViewBinder implements ViewBinder<PromoteAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, PromoteAccountActivity target, Object source) {
    return new PromoteAccountActivity_ViewBinding<>(target, finder, source);
  }
}
