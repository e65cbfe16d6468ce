/*
 * Butter Knife binder that builds a BrowseRecordEditorActivity_ViewBinding from the target
 * activity, finder and source, which looks up and attaches its views.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrowseRecordEditorActivity_ViewBinder implements ViewBinder<BrowseRecordEditorActivity> {
  @Override
  public Unbinder bind(Finder finder, BrowseRecordEditorActivity target, Object source) {
    return new BrowseRecordEditorActivity_ViewBinding<>(target, finder, source);
  }
}
