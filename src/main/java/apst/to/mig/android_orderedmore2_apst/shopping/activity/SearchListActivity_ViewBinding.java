/*
 * Attaches the ten views of the search screen to fields of SearchListActivity, and detaches them
 * again. The constructor looks up each one by id in source as a required view of the stated class.
 * unbind nulls the same ten fields and then the target, so a second unbind throws.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class SearchListActivity_ViewBinding<T extends SearchListActivity> implements Unbinder {
  protected T target;

  public SearchListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rlSearchData = finder.findRequiredViewAsType(source, R.id.rl_search_data, "field 'rlSearchData'", RelativeLayout.class);
    target.editSearch = finder.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.rlFinish = finder.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.rlCancle = finder.findRequiredViewAsType(source, R.id.rl_cancle, "field 'rlCancle'", RelativeLayout.class);
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // The list field recyclerview is bound through the id swipe_target, not an id named after the
    // field.
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.ivNo = finder.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.txShow = finder.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
    target.rlNoComment = finder.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind; after the first call this.target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlSearchData = null;
    target.editSearch = null;
    target.rlFinish = null;
    target.rlCancle = null;
    target.llSearch = null;
    target.recyclerview = null;
    target.swipeToLoadLayout = null;
    target.ivNo = null;
    target.txShow = null;
    target.rlNoComment = null;

    // Cleared last, so the check above rejects any later call.
    this.target = null;
  }
}
