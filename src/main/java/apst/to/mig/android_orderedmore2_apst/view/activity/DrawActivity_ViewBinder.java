/*
 * Gives ButterKnife a DrawActivity_ViewBinding that binds the annotated views of a DrawActivity.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DrawActivity_ViewBinder implements ViewBinder<DrawActivity> {
  @Override public Unbinder bind(Finder finder, DrawActivity target, Object source) {
    return new DrawActivity_ViewBinding<>(target, finder, source);
  }
}
