/*
 * Builds the AfterSafeApplicationFragment_ViewBinding for a fragment; the returned Unbinder is
 * what releases those views later.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AfterSafeApplicationFragment_ViewBinder implements ViewBinder<AfterSafeApplicationFragment> {
  @Override
  public Unbinder bind(Finder finder, AfterSafeApplicationFragment target, Object source) {
    return new AfterSafeApplicationFragment_ViewBinding<>(target, finder, source);
  }
}
