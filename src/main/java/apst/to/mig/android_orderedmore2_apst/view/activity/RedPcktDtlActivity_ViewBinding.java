/*
 * Looks up thirty-five views of a RedPcktDtlActivity by id in the given source, checks each one's
 * type and stores it in the matching field, then nulls all of them on unbind. Every lookup is
 * required, so the layout must contain each id with a compatible view type. Otherwise binding
 * fails in the constructor, with the quoted field name in the message. After unbind the binding
 * holds no target, and calling unbind again throws IllegalStateException.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.view.view.BottomScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Generic over RedPcktDtlActivity and its subclasses, so the same field assignments work for any
 * of them.
 */
public class RedPcktDtlActivity_ViewBinding<T extends RedPcktDtlActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is what makes a repeated
   * unbind fail.
   */
  protected T target;

  /**
   * Runs every lookup at once, in the order the fields are listed; the first view that fails stops
   * the fields after it from being assigned.
   */
  public RedPcktDtlActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // If this id is absent, the required lookup reports the description string, such as field
    // 'left1'.
    target.left1 = finder.findRequiredViewAsType(source, R.id.left1, "field 'left1'", ImageView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.money = finder.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.location = finder.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.tltle1 = finder.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.ivBj = finder.findRequiredViewAsType(source, R.id.iv_bj, "field 'ivBj'", ImageView.class);
    target.rl1 = finder.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.txData = finder.findRequiredViewAsType(source, R.id.tx_data, "field 'txData'", TextView.class);
    target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.llGg = finder.findRequiredViewAsType(source, R.id.ll_gg, "field 'llGg'", RelativeLayout.class);
    target.ivgg = finder.findRequiredViewAsType(source, R.id.ivgg, "field 'ivgg'", ImageView.class);
    target.rl0 = finder.findRequiredViewAsType(source, R.id.rl_0, "field 'rl0'", RelativeLayout.class);
    target.ggWx = finder.findRequiredViewAsType(source, R.id.gg_wx, "field 'ggWx'", TextView.class);
    // Ten ImageViews with ids iv1 to iv10 are bound to ten separate fields, one per id.
    target.iv1 = finder.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = finder.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = finder.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv4 = finder.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.iv5 = finder.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.iv6 = finder.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", ImageView.class);
    target.iv7 = finder.findRequiredViewAsType(source, R.id.iv7, "field 'iv7'", ImageView.class);
    target.iv8 = finder.findRequiredViewAsType(source, R.id.iv8, "field 'iv8'", ImageView.class);
    target.iv9 = finder.findRequiredViewAsType(source, R.id.iv9, "field 'iv9'", ImageView.class);
    target.iv10 = finder.findRequiredViewAsType(source, R.id.iv10, "field 'iv10'", ImageView.class);
    target.rlPeole = finder.findRequiredViewAsType(source, R.id.rl_peole, "field 'rlPeole'", RelativeLayout.class);
    // The id here is rl_ with a trailing underscore, while the field is named rl.
    target.rl = finder.findRequiredViewAsType(source, R.id.rl_, "field 'rl'", RelativeLayout.class);
    target.commentSize = finder.findRequiredViewAsType(source, R.id.comment_size, "field 'commentSize'", TextView.class);
    target.rlLiuyan = finder.findRequiredViewAsType(source, R.id.rl_liuyan, "field 'rlLiuyan'", RelativeLayout.class);
    target.expandableListView = finder.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    // This view is checked against BottomScrollView, so the layout must use that class rather than
    // a plain ScrollView.
    target.mScrollView = finder.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", BottomScrollView.class);
    // In RedPacketDynamicNewActivity the field of this name is a SwipeToLoadLayout; here it is
    // typed as the support library SwipeRefreshLayout.
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeRefreshLayout.class);
    target.editext = finder.findRequiredViewAsType(source, R.id.editext, "field 'editext'", EditText.class);
    target.send = finder.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
    target.tall = finder.findRequiredViewAsType(source, R.id.tall, "field 'tall'", LinearLayout.class);
  }

  /**
   * Clears the same thirty-five fields the constructor set, then drops the target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target reference is gone after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left1 = null;
    target.time = null;
    target.money = null;
    target.location = null;
    target.tltle1 = null;
    target.image = null;
    target.nickname = null;
    target.ivBj = null;
    target.rl1 = null;
    target.txData = null;
    target.container = null;
    target.llGg = null;
    target.ivgg = null;
    target.rl0 = null;
    target.ggWx = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.iv6 = null;
    target.iv7 = null;
    target.iv8 = null;
    target.iv9 = null;
    target.iv10 = null;
    target.rlPeole = null;
    target.rl = null;
    target.commentSize = null;
    target.rlLiuyan = null;
    target.expandableListView = null;
    target.mScrollView = null;
    target.swipeToLoadLayout = null;
    target.editext = null;
    target.send = null;
    target.tall = null;

    this.target = null;
  }
}
