/*
 * Fills the view fields of a SuccessfulTradeActivity from a view source and clears them again. The
 * constructor looks up each id in source through Butter Knife's Finder and stores the typed view
 * straight into the target's fields. unbind then nulls those same ten fields and drops the target,
 * so it can run only once.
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

public class SuccessfulTradeActivity_ViewBinding<T extends SuccessfulTradeActivity> implements Unbinder {
  protected T target;

  public SuccessfulTradeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view is not of the given
    // class; the quoted field text names the field in that error.
    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
    target.success = finder.findRequiredViewAsType(source, R.id.success, "field 'success'", ImageView.class);
    target.exchangeSucess = finder.findRequiredViewAsType(source, R.id.exchange_sucess, "field 'exchangeSucess'", TextView.class);
    target.llMoney = finder.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
    target.rlHome = finder.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", ImageView.class);
    target.rlEvaluate = finder.findRequiredViewAsType(source, R.id.rl_evaluate, "field 'rlEvaluate'", ImageView.class);
    target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.iv = finder.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.llText = finder.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    // The RecyclerView field is bound to the swipe_target id, not to an id named after the field.
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left = null;
    target.success = null;
    target.exchangeSucess = null;
    target.llMoney = null;
    target.rlHome = null;
    target.rlEvaluate = null;
    target.rlTitle = null;
    target.iv = null;
    target.llText = null;
    target.recyclerview = null;

    this.target = null;
  }
}
