/*
 * ButterKnife entry point that binds a GiveDiamondHistoryActivity by creating its ViewBinding and
 * returning it as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiveDiamondHistoryActivity_ViewBinder implements ViewBinder<GiveDiamondHistoryActivity> {
  @Override
  public Unbinder bind(Finder finder, GiveDiamondHistoryActivity target, Object source) {
    return new GiveDiamondHistoryActivity_ViewBinding<>(target, finder, source);
  }
}
