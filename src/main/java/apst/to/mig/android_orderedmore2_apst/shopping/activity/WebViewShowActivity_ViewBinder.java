/*
 * Butter Knife entry point for WebViewShowActivity: bind builds a WebViewShowActivity_ViewBinding
 * that fills the activity's view fields from source.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebViewShowActivity_ViewBinder implements ViewBinder<WebViewShowActivity> {
  @Override public Unbinder bind(Finder finder, WebViewShowActivity target, Object source) {
    return new WebViewShowActivity_ViewBinding<>(target, finder, source);
  }
}
