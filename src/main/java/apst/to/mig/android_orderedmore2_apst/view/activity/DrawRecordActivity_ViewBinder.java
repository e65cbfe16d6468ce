/*
 * Gives ButterKnife a DrawRecordActivity_ViewBinding that binds the annotated views of a
 * DrawRecordActivity.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DrawRecordActivity_ViewBinder implements ViewBinder<DrawRecordActivity> {
  @Override public Unbinder bind(Finder finder, DrawRecordActivity target, Object source) {
    return new DrawRecordActivity_ViewBinding<>(target, finder, source);
  }
}
