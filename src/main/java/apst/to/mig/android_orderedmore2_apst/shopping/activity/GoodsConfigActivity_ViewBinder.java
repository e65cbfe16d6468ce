/*
 * Butter Knife binder for GoodsConfigActivity: bind hands target, finder and source to a new
 * GoodsConfigActivity_ViewBinding, which performs the lookups.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class GoodsConfigActivity_ViewBinder implements ViewBinder<GoodsConfigActivity> {
  @Override
  public Unbinder bind(Finder finder, GoodsConfigActivity target, Object source) {
    return new GoodsConfigActivity_ViewBinding<>(target, finder, source);
  }
}
