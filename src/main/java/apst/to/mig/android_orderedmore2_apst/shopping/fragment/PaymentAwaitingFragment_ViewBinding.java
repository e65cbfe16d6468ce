/*
 * Assigns each view from the fragment's layout, found by resource id, to the matching field, and
 * clears all of them again on unbind. A required view that is missing or has the wrong type makes
 * the constructor fail. A second unbind throws, because target is set to null after the first
 * call.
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

public class PaymentAwaitingFragment_ViewBinding<T extends apst.to.mig.android_orderedmore2_apst.shopping.fragment.PaymentAwaitingFragment> implements Unbinder {
  protected T target;

  public PaymentAwaitingFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The string names the field, so that an error for a missing or mismatched view can say which
    // field it was.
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
    // Guards against calling unbind twice, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the fragment's null checks on swipeToLoadLayout and rlNoComment see
    // when a late network callback arrives after its views are gone.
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
