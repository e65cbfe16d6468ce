/*
 * Creates the binding for FindSimilarityActivity: the returned object has already looked up every
 * view, and its unbind releases them.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FindSimilarityActivity_ViewBinder implements ViewBinder<FindSimilarityActivity> {
  @Override
  public Unbinder bind(Finder finder, FindSimilarityActivity target, Object source) {
    return new FindSimilarityActivity_ViewBinding<>(target, finder, source);
  }
}
