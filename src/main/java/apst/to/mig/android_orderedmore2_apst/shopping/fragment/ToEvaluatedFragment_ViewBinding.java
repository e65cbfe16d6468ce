/*
 * Fills the seven @BindView fields of ToEvaluatedFragment from a source view and nulls them again
 * on unbind. The constructor looks up each field by id and type through Finder and keeps the
 * target, so unbind can clear those same fields. Once they are cleared, the fragment's null checks
 * on swipeToLoadLayout and rlNoComment keep late network callbacks from touching views.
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

public class ToEvaluatedFragment_ViewBinding<T extends ToEvaluatedFragment> implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null.
   */
  protected T target;

  public ToEvaluatedFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the source or the view has another
    // type, and the quoted field name goes into that error message.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.ivNo = null;
    target.txShow = null;
    target.rlNoComment = null;
    target.swipeRefreshHeader = null;
    target.swipeLoadMoreFooter = null;

    // Clearing the target is what the check at the top relies on, so a second unbind throws
    // instead of running twice.
    this.target = null;
  }
}
