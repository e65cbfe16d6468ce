/*
 * Creates a BroadFragment_ViewBinding that binds the target's views from the source and returns it
 * as the Unbinder that later clears them.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BroadFragment_ViewBinder implements ViewBinder<BroadFragment> {
  @Override public Unbinder bind(Finder finder, BroadFragment target, Object source) {
    return new BroadFragment_ViewBinding<>(target, finder, source);
  }
}
