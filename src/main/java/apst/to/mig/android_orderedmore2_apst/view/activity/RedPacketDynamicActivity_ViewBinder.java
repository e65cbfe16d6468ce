/*
 * Butter Knife entry point for RedPacketDynamicActivity: bind wraps the target and view source in
 * a RedPacketDynamicActivity_ViewBinding and returns it as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RedPacketDynamicActivity_ViewBinder implements ViewBinder<RedPacketDynamicActivity> {
  @Override
  public Unbinder bind(Finder finder, RedPacketDynamicActivity target, Object source) {
    return new RedPacketDynamicActivity_ViewBinding<RedPacketDynamicActivity>(target, finder, source);
  }
}
