/*
 * Binding entry point for ShopSucessActivity. bind passes the finder, target and source to
 * ShopSucessActivity_ViewBinding, whose constructor does every view lookup, and returns that
 * object so the caller can unbind later.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopSucessActivity_ViewBinder implements ViewBinder<ShopSucessActivity> {
  @Override
  public Unbinder bind(Finder finder, ShopSucessActivity target, Object source) {
    return new ShopSucessActivity_ViewBinding<>(target, finder, source);
  }
}
