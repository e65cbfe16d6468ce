/*
 * Ties ButterKnife's binding entry point to ForgetLoginPawActivity by returning a new
 * ForgetLoginPawActivity_ViewBinding for the target and source.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetLoginPawActivity_ViewBinder implements ViewBinder<ForgetLoginPawActivity> {
  @Override
  public Unbinder bind(Finder finder, ForgetLoginPawActivity target, Object source) {
    return new ForgetLoginPawActivity_ViewBinding<>(target, finder, source);
  }
}
