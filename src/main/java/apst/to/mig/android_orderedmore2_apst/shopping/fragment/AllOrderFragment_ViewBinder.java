/*
 * Lets ButterKnife bind AllOrderFragment by wrapping the fragment, finder and source in a new
 * AllOrderFragment_ViewBinding returned as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllOrderFragment_ViewBinder implements ViewBinder<AllOrderFragment> {
  @Override
  public Unbinder bind(Finder finder, AllOrderFragment target, Object source) {
    return new AllOrderFragment_ViewBinding<>(target, finder, source);
  }
}
