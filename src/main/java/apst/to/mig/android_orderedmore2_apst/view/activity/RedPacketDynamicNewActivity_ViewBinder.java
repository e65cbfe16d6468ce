/*
 * Factory that builds a RedPacketDynamicNewActivity_ViewBinding over the given finder, target and
 * source, returned as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RedPacketDynamicNewActivity_ViewBinder implements ViewBinder<RedPacketDynamicNewActivity> {
  @Override public Unbinder bind(Finder finder, RedPacketDynamicNewActivity target, Object source) {
    return new RedPacketDynamicNewActivity_ViewBinding<>(target, finder, source);
  }
}
