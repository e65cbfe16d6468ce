/*
 * Connects WebViewShowActivity's web view and title-bar views to its layout. The constructor finds
 * each view by id in source, checks its type and assigns it to the activity field. unbind nulls
 * those same six fields and then drops the target reference. A field added on only one side stays
 * null or keeps a stale view.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class WebViewShowActivity_ViewBinding<T extends WebViewShowActivity> implements Unbinder {
  protected T target;

  public WebViewShowActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mWebView = finder.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.textTitle = finder.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is cleared once the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;
    target.left = null;
    target.title = null;
    target.line = null;
    target.textTitle = null;
    target.rlTitle = null;

    this.target = null;
  }
}
