/*
 * Creates the binding for a ReceiveTreasureFragment: bind passes the finder, target and source
 * straight to the ReceiveTreasureFragment_ViewBinding constructor, which does the view lookups.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReceiveTreasureFragment_ViewBinder implements ViewBinder<ReceiveTreasureFragment> {
  @Override public Unbinder bind(Finder finder, ReceiveTreasureFragment target, Object source) {
    return new ReceiveTreasureFragment_ViewBinding<>(target, finder, source);
  }
}
