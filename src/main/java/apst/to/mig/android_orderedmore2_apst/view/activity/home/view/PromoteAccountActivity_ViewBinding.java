/*
 * Fills the back button, title, ListView and WebView fields of PromoteAccountActivity from the
 * layout, and nulls all four on unbind. It holds the target until unbind, and clearing that
 * reference makes any later unbind throw.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class PromoteAccountActivity_ViewBinding<T extends PromoteAccountActivity> implements Unbinder {
  protected T target;

  public PromoteAccountActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the expected class, and the
    // quoted field name appears in the error.
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, which would otherwise null fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relLeftFinish = null;
    target.tvTitle = null;
    target.listView = null;
    target.webview = null;

    // Dropping the reference is what turns any later unbind call into an error.
    this.target = null;
  }
}
