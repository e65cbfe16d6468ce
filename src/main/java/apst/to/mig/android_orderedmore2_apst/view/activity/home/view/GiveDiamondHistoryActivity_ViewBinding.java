/*
 * Fills the six @BindView fields of GiveDiamondHistoryActivity from the layout when it is
 * constructed, and nulls them again on unbind. It keeps the target so unbind can reach the fields,
 * and it clears that reference so unbind can run only once.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class GiveDiamondHistoryActivity_ViewBinding<T extends GiveDiamondHistoryActivity> implements Unbinder {
  protected T target;

  public GiveDiamondHistoryActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field description if the id is missing or has
    // the wrong view type.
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
    // A second unbind finds target null and throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTitle = null;
    target.mRecycleView = null;
    target.swipeToLoadLayout = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvMoney = null;

    // Dropping the reference is what turns any later unbind call into an error.
    this.target = null;
  }
}
