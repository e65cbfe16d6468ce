/*
 * Butter Knife entry point for ConsultativeHistoryActivity: bind wraps the view lookups in a
 * ConsultativeHistoryActivity_ViewBinding and returns it as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ConsultativeHistoryActivity_ViewBinder implements ViewBinder<ConsultativeHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, ConsultativeHistoryActivity target, Object source) {
    return new ConsultativeHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
