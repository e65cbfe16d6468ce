/*
 * Butter Knife entry point for NationalNewsActivity: bind hands the target and finder to a new
 * NationalNewsActivity_ViewBinding, which does the lookups.
 */
package apst.to.mig.android_orderedmore2_apst.socket.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class NationalNewsActivity_ViewBinder implements ViewBinder<NationalNewsActivity> {
  @Override
  public Unbinder bind(Finder finder, NationalNewsActivity target, Object source) {
    return new NationalNewsActivity_ViewBinding<>(target, finder, source);
  }
}
