/*
 * Ties ButterKnife's binding entry point to GetMoneyCodeActivity by returning a new
 * GetMoneyCodeActivity_ViewBinding for the target and source.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GetMoneyCodeActivity_ViewBinder implements ViewBinder<GetMoneyCodeActivity> {
  @Override
  public Unbinder bind(Finder finder, GetMoneyCodeActivity target, Object source) {
    return new GetMoneyCodeActivity_ViewBinding<>(target, finder, source);
  }
}
