/*
 * Fills the back button, title and WebView fields of NewsDetailsActivity from the layout, and
 * clears them again on unbind. A second unbind throws because the target reference has already
 * been cleared.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class NewsDetailsActivity_ViewBinding<T extends NewsDetailsActivity> implements Unbinder {
  protected T target;

  public NewsDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing view or one of the wrong type throws here, with the quoted field name in the
    // message.
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throwing here stops unbind from running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relLeftFinish = null;
    target.tvTitle = null;
    target.webview = null;

    this.target = null;
  }
}
