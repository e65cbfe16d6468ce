/*
 * Butter Knife entry point for JesusCristRecordActivity: bind builds the binding that performs the
 * view lookups and returns it as the Unbinder for later cleanup.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JesusCristRecordActivity_ViewBinder implements ViewBinder<JesusCristRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, JesusCristRecordActivity target, Object source) {
    return new JesusCristRecordActivity_ViewBinding<>(target, finder, source);
  }
}
