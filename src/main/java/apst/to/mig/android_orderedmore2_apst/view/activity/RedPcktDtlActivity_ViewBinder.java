/*
 * Factory for RedPcktDtlActivity that builds a RedPcktDtlActivity_ViewBinding over the given
 * finder, target and source.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RedPcktDtlActivity_ViewBinder implements ViewBinder<RedPcktDtlActivity> {
  @Override public Unbinder bind(Finder finder, RedPcktDtlActivity target, Object source) {
    return new RedPcktDtlActivity_ViewBinding<>(target, finder, source);
  }
}
