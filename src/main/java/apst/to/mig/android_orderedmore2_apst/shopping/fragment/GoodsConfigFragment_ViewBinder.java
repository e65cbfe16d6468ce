/*
 * Creates the GoodsConfigFragment_ViewBinding that binds this fragment's views from the given
 * source and returns it as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GoodsConfigFragment_ViewBinder implements ViewBinder<GoodsConfigFragment> {
  @Override
  public Unbinder bind(Finder finder, GoodsConfigFragment target, Object source) {
    return new GoodsConfigFragment_ViewBinding<>(target, finder, source);
  }
}
