/*
 * Connects NewsDetailsFragment to ButterKnife: bind creates a NewsDetailsFragment_ViewBinding that
 * fills the fragment's bound view fields from the source.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsDetailsFragment_ViewBinder implements ViewBinder<NewsDetailsFragment> {
  @Override public Unbinder bind(Finder finder, NewsDetailsFragment target, Object source) {
    return new NewsDetailsFragment_ViewBinding<>(target, finder, source);
  }
}
