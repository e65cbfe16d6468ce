/*
 * Gives ButterKnife a binder for PublicationEvaluationActivity: bind builds a
 * PublicationEvaluationActivity_ViewBinding, which assigns the views and is returned as the
 * Unbinder.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublicationEvaluationActivity_ViewBinder implements ViewBinder<PublicationEvaluationActivity> {
  @Override public Unbinder bind(final Finder finder, final PublicationEvaluationActivity target,
      Object source) {
    return new PublicationEvaluationActivity_ViewBinding<>(target, finder, source);
  }
}
