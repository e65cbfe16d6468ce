/*
 * Serves as the ButterKnife binder for ToEvaluatedFragment, returning a new
 * ToEvaluatedFragment_ViewBinding that fills the fragment's view fields from the given source.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ToEvaluatedFragment_ViewBinder implements ViewBinder<ToEvaluatedFragment> {
  @Override public Unbinder bind(Finder finder, ToEvaluatedFragment target, Object source) {
    return new ToEvaluatedFragment_ViewBinding<>(target, finder, source);
  }
}
