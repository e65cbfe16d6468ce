/*
 * Attaches the views of a return-and-refund screen to fields of a ReturnRefundActivity, and later
 * detaches them. The constructor looks up twenty views by resource id in the given source and
 * assigns each one, typed, to a field of the target. unbind sets the same twenty fields back to
 * null and then drops the target. The calls pair up: construct once, then call unbind at most
 * once, because a second call throws.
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

public class ReturnRefundActivity_ViewBinding<T extends ReturnRefundActivity> implements Unbinder {
  /**
   * Held only between construction and unbind; unbind uses null here to tell that it has already
   * run.
   */
  protected T target;

  /**
   * Every lookup is required, so a layout that lacks one of these ids, or holds a view of another
   * class under it, fails during construction instead of leaving a null field. The quoted field
   * name identifies which binding failed.
   */
  public ReturnRefundActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.finish = finder.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tltle1 = finder.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.shopImage = finder.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    target.shopName = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.goldCoin = finder.findRequiredViewAsType(source, R.id.gold_coin, "field 'goldCoin'", TextView.class);
    target.selectNum = finder.findRequiredViewAsType(source, R.id.select_num, "field 'selectNum'", TextView.class);
    target.llData = finder.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.txStatus = finder.findRequiredViewAsType(source, R.id.tx_status, "field 'txStatus'", TextView.class);
    target.cargoStatus = finder.findRequiredViewAsType(source, R.id.cargo_status, "field 'cargoStatus'", RelativeLayout.class);
    target.cargoStatusLine = finder.findRequiredViewAsType(source, R.id.cargo_status_line, "field 'cargoStatusLine'", ImageView.class);
    target.txReturn = finder.findRequiredViewAsType(source, R.id.tx_return, "field 'txReturn'", TextView.class);
    // The field name and the id differ here (rlRefundReason against refund_reason), so renaming
    // either side means editing this line.
    target.rlRefundReason = finder.findRequiredViewAsType(source, R.id.refund_reason, "field 'rlRefundReason'", RelativeLayout.class);
    target.allGoldCoin = finder.findRequiredViewAsType(source, R.id.all_gold_coin, "field 'allGoldCoin'", TextView.class);
    target.postage = finder.findRequiredViewAsType(source, R.id.postage, "field 'postage'", TextView.class);
    target.refundRemarks = finder.findRequiredViewAsType(source, R.id.refund_remarks, "field 'refundRemarks'", EditText.class);
    // The id recyclerView_, with a trailing underscore, maps to the all-lower-case field
    // recyclerview, and both spellings must match their declarations.
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerView_, "field 'recyclerview'", RecyclerView.class);
    target.commit = finder.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind; after the first call this.target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finish = null;
    target.relLeftFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tltle1 = null;
    target.shopImage = null;
    target.shopName = null;
    target.goldCoin = null;
    target.selectNum = null;
    target.llData = null;
    target.txStatus = null;
    target.cargoStatus = null;
    target.cargoStatusLine = null;
    target.txReturn = null;
    target.rlRefundReason = null;
    target.allGoldCoin = null;
    target.postage = null;
    target.refundRemarks = null;
    target.recyclerview = null;
    target.commit = null;

    // Cleared last, so the check above rejects any later call.
    this.target = null;
  }
}
