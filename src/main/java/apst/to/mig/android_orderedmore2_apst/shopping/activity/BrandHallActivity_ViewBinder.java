/*
 * Hands ButterKnife a factory that builds a BrandHallActivity_ViewBinding, which performs the
 * actual view lookups for the activity.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrandHallActivity_ViewBinder implements ViewBinder<BrandHallActivity> {
  @Override
  public Unbinder bind(Finder finder, BrandHallActivity target, Object source) {
    return new BrandHallActivity_ViewBinding<>(target, finder, source);
  }
}
