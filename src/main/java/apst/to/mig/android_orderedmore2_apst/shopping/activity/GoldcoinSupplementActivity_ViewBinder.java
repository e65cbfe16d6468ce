/*
 * Butter Knife entry point for this activity: bind creates the binding that fills its view fields
 * and later clears them.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoldcoinSupplementActivity_ViewBinder implements ViewBinder<GoldcoinSupplementActivity> {
  @Override
  public Unbinder bind(Finder finder, GoldcoinSupplementActivity target, Object source) {
    return new GoldcoinSupplementActivity_ViewBinding<>(target, finder, source);
  }
}
