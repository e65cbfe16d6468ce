/*
 * Gives ButterKnife a factory for InProcessingFragment: bind returns a new
 * InProcessingFragment_ViewBinding that fills the fragment's fields and later clears them.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InProcessingFragment_ViewBinder implements ViewBinder<InProcessingFragment> {
  @Override public Unbinder bind(Finder finder, InProcessingFragment target, Object source) {
    return new InProcessingFragment_ViewBinding<>(target, finder, source);
  }
}
