/*
 * Fills every @BindView field of SuccessTradeDetialsActivity and clears those fields again. The
 * constructor finds each view by its id in source through the Butter Knife Finder and writes it
 * into the target's field. unbind sets the same fields to null and drops the target, so a binding
 * can be unbound once only. Adding a @BindView field in the activity needs a matching lookup line
 * and null line here.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * The type parameter lets a subclass of the activity be bound with the same code.
 */
public class SuccessTradeDetialsActivity_ViewBinding<T extends apst.to.mig.android_orderedmore2_apst.shopping.activity.SuccessTradeDetialsActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the fields; it is set to null after clearing, and that null marks the
   * binding as used.
   */
  protected T target;

  /**
   * The activity's fields are usable only after this constructor has run; initListener in the
   * activity calls methods on them.
   */
  public SuccessTradeDetialsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if no view with this id exists in source or it is not a
    // LinearLayout, and the quoted field name goes into that error message.
    target.ivFinish = finder.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", LinearLayout.class);
    target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.rlIcon = finder.findRequiredViewAsType(source, R.id.rl_icon, "field 'rlIcon'", RelativeLayout.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.consignee = finder.findRequiredViewAsType(source, R.id.consignee, "field 'consignee'", TextView.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.txLocation = finder.findRequiredViewAsType(source, R.id.tx_location, "field 'txLocation'", TextView.class);
    target.setLocation = finder.findRequiredViewAsType(source, R.id.set_location, "field 'setLocation'", LinearLayout.class);
    target.view = finder.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    target.shopImage = finder.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    target.shopName = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.goldCoin = finder.findRequiredViewAsType(source, R.id.gold_coin, "field 'goldCoin'", TextView.class);
    target.postage1 = finder.findRequiredViewAsType(source, R.id.postage1, "field 'postage1'", TextView.class);
    target.selectNum = finder.findRequiredViewAsType(source, R.id.select_num, "field 'selectNum'", TextView.class);
    target.llData = finder.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.goldCoin1 = finder.findRequiredViewAsType(source, R.id.gold_coin1, "field 'goldCoin1'", TextView.class);
    target.postFee = finder.findRequiredViewAsType(source, R.id.post_fee, "field 'postFee'", TextView.class);
    target.allGoldCoin = finder.findRequiredViewAsType(source, R.id.allGoldCoin, "field 'allGoldCoin'", TextView.class);
    target.orderNum = finder.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.cancle = finder.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", TextView.class);
    // All twenty-two lookups are required ones, so the layout must contain every one of these ids
    // with the declared view type.
    target.pay = finder.findRequiredViewAsType(source, R.id.pay, "field 'pay'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local so the null check and the clearing work on one reference.
    T target = this.target;
    // A second unbind call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from holding its views after unbinding.
    target.ivFinish = null;
    target.ivIcon = null;
    target.rlIcon = null;
    target.time = null;
    target.line = null;
    target.consignee = null;
    target.phone = null;
    target.txLocation = null;
    target.setLocation = null;
    target.view = null;
    target.shopImage = null;
    target.shopName = null;
    target.goldCoin = null;
    target.postage1 = null;
    target.selectNum = null;
    target.llData = null;
    target.goldCoin1 = null;
    target.postFee = null;
    target.allGoldCoin = null;
    target.orderNum = null;
    target.cancle = null;
    target.pay = null;

    // Dropping the target last is what makes any later unbind call throw.
    this.target = null;
  }
}
