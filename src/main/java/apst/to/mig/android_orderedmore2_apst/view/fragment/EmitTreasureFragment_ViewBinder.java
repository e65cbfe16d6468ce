/*
 * Creates an EmitTreasureFragment_ViewBinding for the target and source and returns it as the
 * Unbinder that later clears those view fields.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmitTreasureFragment_ViewBinder implements ViewBinder<EmitTreasureFragment> {
  @Override public Unbinder bind(Finder finder, EmitTreasureFragment target, Object source) {
    return new EmitTreasureFragment_ViewBinding<>(target, finder, source);
  }
}
