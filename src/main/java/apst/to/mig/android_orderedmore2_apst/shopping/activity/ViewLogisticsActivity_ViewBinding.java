/*
 * Connects ViewLogisticsActivity's view fields to its layout. The constructor looks up each view
 * by id in source, checks its type and stores it in the matching activity field. unbind later sets
 * those same twelve fields back to null. Any view field added to or removed from the activity must
 * be changed in both lists.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ViewLogisticsActivity_ViewBinding<T extends ViewLogisticsActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup requires the view to exist with the given type; the quoted field name is used in
   * the error raised when it does not.
   */
  public ViewLogisticsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.shopImage = finder.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    target.shopNum = finder.findRequiredViewAsType(source, R.id.shop_num, "field 'shopNum'", TextView.class);
    target.shopName = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.view = finder.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    target.logisticeName = finder.findRequiredViewAsType(source, R.id.logistice_name, "field 'logisticeName'", TextView.class);
    target.logisticsNum = finder.findRequiredViewAsType(source, R.id.logistics_num, "field 'logisticsNum'", TextView.class);
    target.llPostage = finder.findRequiredViewAsType(source, R.id.ll_postage, "field 'llPostage'", LinearLayout.class);
    target.llText = finder.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.txNoPostage = finder.findRequiredViewAsType(source, R.id.tx_no_postage, "field 'txNoPostage'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one clears target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left = null;
    target.line = null;
    target.shopImage = null;
    target.shopNum = null;
    target.shopName = null;
    target.view = null;
    target.logisticeName = null;
    target.logisticsNum = null;
    target.llPostage = null;
    target.llText = null;
    target.recyclerView = null;
    target.txNoPostage = null;

    // Dropping the reference releases the activity and marks this binding as used up.
    this.target = null;
  }
}
