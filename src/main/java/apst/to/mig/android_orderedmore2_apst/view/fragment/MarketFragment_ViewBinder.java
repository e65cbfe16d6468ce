/*
 * Creates a MarketFragment_ViewBinding for the given fragment, finder and source and returns it as
 * the fragment's Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MarketFragment_ViewBinder implements ViewBinder<MarketFragment> {
  @Override public Unbinder bind(Finder finder, MarketFragment target, Object source) {
    return new MarketFragment_ViewBinding<>(target, finder, source);
  }
}
