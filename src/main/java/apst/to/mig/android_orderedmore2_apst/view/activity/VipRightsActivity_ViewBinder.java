/*
 * Binding entry point for VipRightsActivity: bind creates the VipRightsActivity_ViewBinding that
 * attaches its views and click handlers, and returns it for later release.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VipRightsActivity_ViewBinder
    implements ViewBinder<VipRightsActivity> {
  @Override
  public Unbinder bind(final Finder finder, final VipRightsActivity target, Object source
  ) {
    return new VipRightsActivity_ViewBinding<>(target, finder, source);
  }
}
