/*
 * Creates the PassWordActivity_ViewBinding that fills the activity's bound view fields; the
 * returned Unbinder clears them again.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PassWordActivity_ViewBinder implements ViewBinder<PassWordActivity> {
  @Override public Unbinder bind(Finder finder, PassWordActivity target, Object source) {
    return new PassWordActivity_ViewBinding<>(target, finder, source);
  }
}
