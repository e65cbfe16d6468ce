/*
 * Binding entry point for TitleRuleActivity: bind creates a TitleRuleActivity_ViewBinding that
 * fills the activity's view fields and returns it so they can be released later.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TitleRuleActivity_ViewBinder
    implements ViewBinder<TitleRuleActivity> {
  @Override
  public Unbinder bind(final Finder finder, final TitleRuleActivity target, Object source
  ) {
    return new TitleRuleActivity_ViewBinding<>(target, finder, source);
  }
}
