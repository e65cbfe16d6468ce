/*
 * Butter Knife ViewBinder for EnterActivity. bind passes the target, finder and source to a new
 * EnterActivity_ViewBinding, which assigns the views and is returned as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterActivity_ViewBinder implements ViewBinder<EnterActivity> {
  @Override
  public Unbinder bind(Finder finder, EnterActivity target, Object source) {
    return new EnterActivity_ViewBinding<>(target, finder, source);
  }
}
