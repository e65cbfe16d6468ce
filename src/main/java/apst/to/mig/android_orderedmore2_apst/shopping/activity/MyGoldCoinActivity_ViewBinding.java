/*
 * Fills MyGoldCoinActivity's nineteen view fields from a source by resource id through the Finder,
 * and nulls them all again on unbind. Every lookup is required and typed, so a view that is
 * missing or of the wrong type fails while the binding is being constructed. After unbind the
 * activity's views are null, and the activity's network callback checks this through
 * swipeToLoadLayout before it touches any view.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class MyGoldCoinActivity_ViewBinding<T extends MyGoldCoinActivity> implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which makes it the marker that the binding
   * is live.
   */
  protected T target;

  public MyGoldCoinActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivImage = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.headVip = finder.findRequiredViewAsType(source, R.id.head_vip, "field 'headVip'", ImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rlData = finder.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", LinearLayout.class);
    target.shopBigImage = finder.findRequiredViewAsType(source, R.id.shop_big_image, "field 'shopBigImage'", ImageView.class);
    // The list field is bound under the swipe_target id, while swipeToLoadLayout is bound on the
    // next line under its own id.
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.txGoldCoin = finder.findRequiredViewAsType(source, R.id.tx_gold_coin, "field 'txGoldCoin'", TextView.class);
    target.line2 = finder.findRequiredViewAsType(source, R.id.line2, "field 'line2'", ImageView.class);
    target.rlBigImage = finder.findRequiredViewAsType(source, R.id.rl_big_image, "field 'rlBigImage'", RelativeLayout.class);
    target.view = finder.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    target.llText = finder.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.ivNo = finder.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.txShow = finder.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
    target.rlNoComment = finder.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left = null;
    target.title = null;
    target.ivImage = null;
    target.headVip = null;
    target.nickname = null;
    target.rl = null;
    target.rlData = null;
    target.shopBigImage = null;
    target.recyclerview = null;
    // Once this field is null, the activity's request callbacks skip the swipe layout's spinners,
    // and its success callback returns before updating any view.
    target.swipeToLoadLayout = null;
    target.line = null;
    target.txGoldCoin = null;
    target.line2 = null;
    target.rlBigImage = null;
    target.view = null;
    target.llText = null;
    target.ivNo = null;
    target.txShow = null;
    target.rlNoComment = null;

    // Cleared last, after every field, so a completed unbind releases both the views and the link
    // to the activity.
    this.target = null;
  }
}
