/*
 * Binds the six required views of JesusCristRecordActivity, including the swipe layout with its
 * header, target list and footer, by looking each one up by id and casting it to its field's
 * class. unbind nulls the same six fields and the stored activity, and throws if it is called
 * again after that.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.FooterView;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class JesusCristRecordActivity_ViewBinding<T extends JesusCristRecordActivity> implements Unbinder {
  protected T target;

  public JesusCristRecordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.left1 = finder.findRequiredViewAsType(source, R.id.left1, "field 'left1'", ImageView.class);
    target.tltle1 = finder.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    // HeaderView and FooterView are the app's own view classes, so the layout elements at these
    // ids must be of those types for the typed lookup to succeed.
    target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.swipeTarget = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached on a second unbind, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left1 = null;
    target.tltle1 = null;
    target.swipeRefreshHeader = null;
    target.swipeTarget = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;

    this.target = null;
  }
}
