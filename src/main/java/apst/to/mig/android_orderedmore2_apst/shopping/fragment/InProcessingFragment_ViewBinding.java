/*
 * Attaches six views from InProcessingFragment's layout to its fields and releases them again. The
 * constructor finds each view by resource ID in source and stores it on the target. unbind nulls
 * those six fields and then forgets the target. After that, the fragment's own null checks on
 * swipeToLoadLayout, rlNoComment and txShow stop late network replies from touching views that are
 * gone.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.FooterView;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class InProcessingFragment_ViewBinding<T extends InProcessingFragment> implements Unbinder {
  protected T target;

  public InProcessingFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    // The view with ID swipe_target goes into the field recyclerView, so the ID and the field name
    // do not match.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.txShow = finder.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
    target.rlNoComment = finder.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshHeader = null;
    target.recyclerView = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.txShow = null;
    target.rlNoComment = null;

    this.target = null;
  }
}
