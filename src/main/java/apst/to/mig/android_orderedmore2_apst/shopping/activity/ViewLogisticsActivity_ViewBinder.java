/*
 * Butter Knife entry point for ViewLogisticsActivity: bind builds a
 * ViewLogisticsActivity_ViewBinding that fills the activity's view fields from source.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ViewLogisticsActivity_ViewBinder implements ViewBinder<ViewLogisticsActivity> {
  @Override public Unbinder bind(Finder finder, ViewLogisticsActivity target, Object source) {
    return new ViewLogisticsActivity_ViewBinding<>(target, finder, source);
  }
}
