/*
 * Links LockPositionActivity to ButterKnife: bind builds the binding object, which looks up the
 * views at once and later clears them.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LockPositionActivity_ViewBinder implements ViewBinder<LockPositionActivity> {
  @Override
  public Unbinder bind(Finder finder, LockPositionActivity target, Object source) {
    return new LockPositionActivity_ViewBinding<>(target, finder, source);
  }
}
