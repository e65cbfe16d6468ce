/*
 * Fills ProductListActivity's seven @BindView fields with views found in source by resource id,
 * and clears them again on unbind. The constructor does every lookup at once, and each one is
 * required, so a missing view or one of the wrong type makes binding fail instead of leaving a
 * field null. unbind nulls every field and drops target, so a second call throws.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.FooterView;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class ProductListActivity_ViewBinding<T extends ProductListActivity> implements Unbinder {
  /**
   * Activity whose fields were bound; it becomes null after unbind, which marks the bindings as
   * cleared.
   */
  protected T target;

  public ProductListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field description is used in the error message when the view is not found.
    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, swipeToLoadLayout is null, which the network callbacks in ProductListActivity
    // check for before stopping the indicators.
    target.left = null;
    target.title = null;
    target.line = null;
    target.swipeRefreshHeader = null;
    target.recyclerView = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;

    this.target = null;
  }
}
