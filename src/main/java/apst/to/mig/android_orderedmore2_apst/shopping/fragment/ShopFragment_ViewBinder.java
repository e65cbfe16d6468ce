/*
 * ButterKnife entry point for ShopFragment: bind creates a ShopFragment_ViewBinding, which fills
 * the annotated fields and serves as the Unbinder that clears them.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShopFragment_ViewBinder implements ViewBinder<ShopFragment> {
  @Override
  public Unbinder bind(Finder finder, ShopFragment target, Object source) {
    return new ShopFragment_ViewBinding<>(target, finder, source);
  }
}
