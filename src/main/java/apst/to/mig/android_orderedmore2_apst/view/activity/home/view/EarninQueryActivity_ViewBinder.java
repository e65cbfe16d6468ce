/*
 * Ties ButterKnife's binding entry point to EarninQueryActivity by returning a new
 * EarninQueryActivity_ViewBinding for the target and source.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EarninQueryActivity_ViewBinder implements ViewBinder<EarninQueryActivity> {
  @Override
  public Unbinder bind(Finder finder, EarninQueryActivity target, Object source) {
    return new EarninQueryActivity_ViewBinding<>(target, finder, source);
  }
}
