/*
 * Creates the binding for a RedPcktFragment by passing the finder, target and source to the
 * RedPcktFragment_ViewBinding constructor.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RedPcktFragment_ViewBinder implements ViewBinder<RedPcktFragment> {
  @Override public Unbinder bind(Finder finder, RedPcktFragment target, Object source) {
    return new RedPcktFragment_ViewBinding<>(target, finder, source);
  }
}
