/*
 * Binds eight views of ExchangeFailureActivity by id in the constructor and clears the same eight
 * fields in unbind. Construct once and unbind once, because a second unbind throws.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class ExchangeFailureActivity_ViewBinding<T extends ExchangeFailureActivity> implements Unbinder {
  protected T target;

  public ExchangeFailureActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Here left is a RelativeLayout. The type must match the activity field, and the view in the
    // layout must be that class or a subclass, or the required lookup throws.
    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
    target.failure = finder.findRequiredViewAsType(source, R.id.failure, "field 'failure'", ImageView.class);
    target.exchangeFailure = finder.findRequiredViewAsType(source, R.id.exchange_failure, "field 'exchangeFailure'", TextView.class);
    target.rlHome = finder.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", ImageView.class);
    target.rlContinue = finder.findRequiredViewAsType(source, R.id.rl_continue, "field 'rlContinue'", ImageView.class);
    target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    // The list is found under swipe_target, the child id that SwipeToLoadLayout looks for.
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left = null;
    target.failure = null;
    target.exchangeFailure = null;
    target.rlHome = null;
    target.rlContinue = null;
    target.rlTitle = null;
    target.recyclerview = null;
    target.swipeToLoadLayout = null;

    // Clearing the reference frees the activity and trips the guard on any later unbind.
    this.target = null;
  }
}
