/*
 * Butter Knife entry point for EvaluationCenterActivity: bind returns a new
 * EvaluationCenterActivity_ViewBinding built from the target, finder and source, acting as the
 * Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EvaluationCenterActivity_ViewBinder implements ViewBinder<EvaluationCenterActivity> {
  @Override
  public Unbinder bind(Finder finder, EvaluationCenterActivity target, Object source) {
    return new EvaluationCenterActivity_ViewBinding<>(target, finder, source);
  }
}
