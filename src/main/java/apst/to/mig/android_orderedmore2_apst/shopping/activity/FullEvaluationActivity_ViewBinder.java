/*
 * Hands the binding of a FullEvaluationActivity to a new FullEvaluationActivity_ViewBinding for
 * that target, Finder and source.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FullEvaluationActivity_ViewBinder implements ViewBinder<FullEvaluationActivity> {
  @Override
  public Unbinder bind(Finder finder, FullEvaluationActivity target, Object source) {
    return new FullEvaluationActivity_ViewBinding<>(target, finder, source);
  }
}
