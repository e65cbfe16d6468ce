/*
 * Entry point for EvaluationDetailsActivity: bind passes target, finder and source to a new
 * EvaluationDetailsActivity_ViewBinding and returns it as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EvaluationDetailsActivity_ViewBinder implements ViewBinder<EvaluationDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, EvaluationDetailsActivity target, Object source) {
    return new EvaluationDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
