/*
 * Hands ButterKnife a binding for TitleRechargeFragment by constructing
 * TitleRechargeFragment_ViewBinding, which finds the views and is returned as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TitleRechargeFragment_ViewBinder implements ViewBinder<TitleRechargeFragment> {
  @Override
  public Unbinder bind(Finder finder, TitleRechargeFragment target, Object source) {
    return new TitleRechargeFragment_ViewBinding<>(target, finder, source);
  }
}
