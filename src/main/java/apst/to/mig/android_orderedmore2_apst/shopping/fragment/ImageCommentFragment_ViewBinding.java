/*
 * Attaches eight views of ImageCommentFragment's layout to its fields and later releases them. The
 * constructor finds each view by resource ID in source through the Finder and stores it on the
 * target fragment. unbind nulls those same eight fields and then forgets the target, so the
 * fragment holds no views after its view is destroyed.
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

public class ImageCommentFragment_ViewBinding<T extends ImageCommentFragment> implements Unbinder {
  protected T target;

  public ImageCommentFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    // The field name and the resource ID differ here: the view with ID swipe_target goes into
    // recyclerView, which is the list the fragment fills.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.rlHaveComment = finder.findRequiredViewAsType(source, R.id.rl_have_comment, "field 'rlHaveComment'", RelativeLayout.class);
    target.iv = finder.findRequiredViewAsType(source, R.id.iv_, "field 'iv'", ImageView.class);
    target.tx = finder.findRequiredViewAsType(source, R.id.tx_, "field 'tx'", TextView.class);
    target.rlNoComment = finder.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so calling it a second time reaches this check and
    // throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshHeader = null;
    target.recyclerView = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.rlHaveComment = null;
    target.iv = null;
    target.tx = null;
    target.rlNoComment = null;

    this.target = null;
  }
}
