/*
 * Fills ToReceivedFragment's seven bound view fields from a view source and clears them again. The
 * constructor looks each id up through finder, which throws if a view is missing or has the wrong
 * type, and assigns the result to target. unbind sets the same fields to null; the fragment's
 * request callbacks check swipeToLoadLayout and rlNoComment for null before using them.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.FooterView;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class ToReceivedFragment_ViewBinding<T extends apst.to.mig.android_orderedmore2_apst.shopping.fragment.ToReceivedFragment> implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  protected T target;

  public ToReceivedFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.ivNo = finder.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.txShow = finder.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
    target.rlNoComment = finder.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
    target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, so each bind allows exactly one unbind; the fragment calls it once,
    // from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.ivNo = null;
    target.txShow = null;
    target.rlNoComment = null;
    target.swipeRefreshHeader = null;
    target.swipeLoadMoreFooter = null;

    this.target = null;
  }
}
