/*
 * Its bind method creates a ToShippedFragment_ViewBinding from the target fragment, the Finder and
 * the source, and returns that binding as the Unbinder that later releases the views.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ToShippedFragment_ViewBinder implements ViewBinder<ToShippedFragment> {
  @Override public Unbinder bind(Finder finder, ToShippedFragment target, Object source) {
    return new ToShippedFragment_ViewBinding<>(target, finder, source);
  }
}
