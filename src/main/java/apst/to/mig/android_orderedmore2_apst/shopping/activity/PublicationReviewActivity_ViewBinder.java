/*
 * Gives ButterKnife a binder for PublicationReviewActivity: bind builds a
 * PublicationReviewActivity_ViewBinding and returns it as the Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublicationReviewActivity_ViewBinder implements ViewBinder<PublicationReviewActivity> {
  @Override public Unbinder bind(final Finder finder, final PublicationReviewActivity target,
      Object source) {
    return new PublicationReviewActivity_ViewBinding<>(target, finder, source);
  }
}
