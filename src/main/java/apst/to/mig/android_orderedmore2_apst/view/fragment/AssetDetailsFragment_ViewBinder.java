/*
 * Gives ButterKnife a binder that creates AssetDetailsFragment_ViewBinding for the given fragment,
 * finder and view source.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AssetDetailsFragment_ViewBinder implements ViewBinder<AssetDetailsFragment> {
  @Override
  public Unbinder bind(Finder finder, AssetDetailsFragment target, Object source) {
    return new AssetDetailsFragment_ViewBinding<>(target, finder, source);
  }
}
