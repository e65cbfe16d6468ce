/*
 * Binds a BrowseRecordActivity by returning a BrowseRecordActivity_ViewBinding for the given
 * target and source.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrowseRecordActivity_ViewBinder implements ViewBinder<BrowseRecordActivity> {
  @Override
  public Unbinder bind(Finder finder, BrowseRecordActivity target, Object source) {
    return new BrowseRecordActivity_ViewBinding<>(target, finder, source);
  }
}
