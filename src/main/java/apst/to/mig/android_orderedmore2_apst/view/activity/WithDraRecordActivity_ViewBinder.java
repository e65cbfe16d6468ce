/*
 * Binding entry point for WithDraRecordActivity: bind returns a WithDraRecordActivity_ViewBinding
 * that fills the activity's view fields and can clear them later.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WithDraRecordActivity_ViewBinder
    implements ViewBinder<WithDraRecordActivity> {
  @Override
  public Unbinder bind(final Finder finder, final WithDraRecordActivity target, Object source
  ) {
    return new WithDraRecordActivity_ViewBinding<>(target, finder, source);
  }
}
