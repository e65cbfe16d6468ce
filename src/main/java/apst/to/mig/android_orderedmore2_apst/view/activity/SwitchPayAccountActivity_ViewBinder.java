/*
 * Binding entry point for SwitchPayAccountActivity. bind creates a
 * SwitchPayAccountActivity_ViewBinding, which assigns the view fields in its constructor, and
 * returns it as the handle for unbinding.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SwitchPayAccountActivity_ViewBinder implements ViewBinder<SwitchPayAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, SwitchPayAccountActivity target, Object source) {
    return new SwitchPayAccountActivity_ViewBinding<>(target, finder, source);
  }
}
