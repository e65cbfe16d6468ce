/*
 * Assigns the six @BindView fields of RechargeHistoryActivity by looking up each id in the source
 * through the Finder, and nulls them all again on unbind. The binding keeps the target only until
 * unbind, so it can be unbound exactly once.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class RechargeHistoryActivity_ViewBinding<T extends RechargeHistoryActivity> implements Unbinder {
  protected T target;

  public RechargeHistoryActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: Butter Knife throws if the id is missing or the view has another
    // type, and the quoted field name is used in that error message.
    target.rlTitle = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'rlTitle'", RelativeLayout.class);
    target.mRecycleView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call ends up here and throws instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references lets the activity's view tree be released while the activity
    // object itself may still be held.
    target.rlTitle = null;
    target.mRecycleView = null;
    target.swipeToLoadLayout = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvMoney = null;

    this.target = null;
  }
}
