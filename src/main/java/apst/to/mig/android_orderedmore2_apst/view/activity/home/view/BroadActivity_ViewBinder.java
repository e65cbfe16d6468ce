/*
 * Creates a BroadActivity_ViewBinding for the target and source through the finder, and returns it
 * as the Unbinder for that binding.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BroadActivity_ViewBinder implements ViewBinder<BroadActivity> {
  @Override public Unbinder bind(Finder finder, BroadActivity target, Object source) {
    return new BroadActivity_ViewBinding<>(target, finder, source);
  }
}
