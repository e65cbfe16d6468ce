/*
 * Hooks SearchListActivity into Butter Knife: bind builds a SearchListActivity_ViewBinding, which
 * attaches the views at once and is returned for unbinding later.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class SearchListActivity_ViewBinder implements ViewBinder<SearchListActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchListActivity target, Object source) {
    return new SearchListActivity_ViewBinding<>(target, finder, source);
  }
}
