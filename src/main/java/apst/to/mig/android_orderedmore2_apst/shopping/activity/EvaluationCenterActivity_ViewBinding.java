/*
 * Connects an evaluation-center screen object to its layout. The constructor looks up nineteen
 * views by resource id in the given source and stores each one in a field of the target, and
 * unbind later clears those same fields. The calls must come in that order: construct once, then
 * unbind once, because a second unbind throws. Subclasses of the target type can reuse this
 * binding through the type parameter.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.FooterView;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class EvaluationCenterActivity_ViewBinding<T extends EvaluationCenterActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; afterwards null marks the binding as released.
   */
  protected T target;

  /**
   * Every lookup is required. If an id is absent from source, or the view found there has another
   * class, Butter Knife throws with the quoted field description in its message, so the layout and
   * the target's field types must agree.
   */
  public EvaluationCenterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fields are written directly from this class, so the target's bound fields cannot be private.
    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.allOrder = finder.findRequiredViewAsType(source, R.id.all_order, "field 'allOrder'", RelativeLayout.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.ivImage = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.headVip = finder.findRequiredViewAsType(source, R.id.head_vip, "field 'headVip'", ImageView.class);
    target.contentNumAll = finder.findRequiredViewAsType(source, R.id.content_num_all, "field 'contentNumAll'", TextView.class);
    target.contentAll = finder.findRequiredViewAsType(source, R.id.content_all, "field 'contentAll'", LinearLayout.class);
    target.contentNumImage = finder.findRequiredViewAsType(source, R.id.content_num_image, "field 'contentNumImage'", TextView.class);
    target.contentImage = finder.findRequiredViewAsType(source, R.id.content_image, "field 'contentImage'", LinearLayout.class);
    target.view = finder.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    target.llIswritting = finder.findRequiredViewAsType(source, R.id.ll_iswritting, "field 'llIswritting'", LinearLayout.class);
    target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    // swipe_target, swipe_refresh_header and swipe_load_more_footer are the child ids that
    // SwipeToLoadLayout looks for, so these views keep those ids rather than ids matching their
    // field names.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llHaveComment = finder.findRequiredViewAsType(source, R.id.ll_have_comment, "field 'llHaveComment'", LinearLayout.class);
    target.ivNo = finder.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.txNo = finder.findRequiredViewAsType(source, R.id.tx_no, "field 'txNo'", TextView.class);
    target.rlNoComment = finder.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reads the field into a local once, so the null check and all the clearing below work on the
    // same reference.
    T target = this.target;
    // Rejects a second unbind call before any field is touched; without it the writes below would
    // fail with a bare NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left = null;
    target.allOrder = null;
    target.line = null;
    target.ivImage = null;
    target.headVip = null;
    target.contentNumAll = null;
    target.contentAll = null;
    target.contentNumImage = null;
    target.contentImage = null;
    target.view = null;
    target.llIswritting = null;
    target.swipeRefreshHeader = null;
    target.recyclerView = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.llHaveComment = null;
    target.ivNo = null;
    target.txNo = null;
    target.rlNoComment = null;

    // Cleared last, which drops this binder's reference to the target and arms the guard above for
    // any later call.
    this.target = null;
  }
}
