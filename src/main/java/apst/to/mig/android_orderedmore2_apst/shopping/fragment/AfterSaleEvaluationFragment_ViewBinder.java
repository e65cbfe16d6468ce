/*
 * Builds the AfterSaleEvaluationFragment_ViewBinding for a fragment and returns it as the Unbinder
 * that releases those views.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AfterSaleEvaluationFragment_ViewBinder implements ViewBinder<AfterSaleEvaluationFragment> {
  @Override
  public Unbinder bind(Finder finder, AfterSaleEvaluationFragment target, Object source) {
    return new AfterSaleEvaluationFragment_ViewBinding<>(target, finder, source);
  }
}
