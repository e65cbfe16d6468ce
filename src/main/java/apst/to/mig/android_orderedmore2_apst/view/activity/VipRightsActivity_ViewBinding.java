/*
 * Attaches VipRightsActivity's four view fields and routes taps on the back area and the recharge
 * button to its onViewClicked. The constructor finds each view by id and fails if one is missing
 * or has the wrong type. unbind reverses every step: it nulls the fields, detaches both listeners
 * and drops the target, so calling it twice throws.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.view.View;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class VipRightsActivity_ViewBinding<T extends VipRightsActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listeners it installed.
   */
  private View leftFinishView;

  private View goRechargeView;

  public VipRightsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvVipState = finder.findRequiredViewAsType(source, R.id.tv_vipState, "field 'tvVipState'", TextView.class);
    target.tvVipDate = finder.findRequiredViewAsType(source, R.id.tv_vipDate, "field 'tvVipDate'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mRecyclerView'", RecyclerViewPager.class);
    view = finder.findRequiredView(source, R.id.rel_left_finish, "method 'onViewClicked'");
    leftFinishView = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled and
    // the main thread has moved on, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goRecharge, "method 'onViewClicked'");
    goRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVipState = null;
    target.tvVipDate = null;
    target.tvTitle = null;
    target.mRecyclerView = null;

    leftFinishView.setOnClickListener(null);
    leftFinishView = null;
    goRechargeView.setOnClickListener(null);
    goRechargeView = null;

    this.target = null;
  }
}
