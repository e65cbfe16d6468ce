/*
 * Hands ButterKnife's bind call for ToReceivedFragment to a new ToReceivedFragment_ViewBinding,
 * which finds the views in source and is returned as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ToReceivedFragment_ViewBinder implements ViewBinder<apst.to.mig.android_orderedmore2_apst.shopping.fragment.ToReceivedFragment> {
  @Override
  public Unbinder bind(final Finder finder, final apst.to.mig.android_orderedmore2_apst.shopping.fragment.ToReceivedFragment target, Object source) {
    return new ToReceivedFragment_ViewBinding<>(target, finder, source);
  }
}
