/*
 * Ties the eighteen view fields of a RefundDetailsActivity to the views in its layout and later
 * releases them, following Butter Knife's Unbinder contract. The constructor looks up each field's
 * view by id in the given source and stores it on the target. unbind sets the same fields back to
 * null and then drops its own target reference, so one binding serves one bind and one unbind.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class RefundDetailsActivity_ViewBinding<T extends RefundDetailsActivity> implements Unbinder {
  /**
   * The bound activity. It is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Every lookup is required. If the source has no view with that id, or the view is not of the
   * given class, the call fails and the quoted field name identifies which one, so the layout must
   * contain all eighteen ids.
   */
  public RefundDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.finish = finder.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tltle1 = finder.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.updateTime = finder.findRequiredViewAsType(source, R.id.update_time, "field 'updateTime'", TextView.class);
    target.returnGoldCoin = finder.findRequiredViewAsType(source, R.id.return_gold_coin, "field 'returnGoldCoin'", TextView.class);
    target.consulativeHistory = finder.findRequiredViewAsType(source, R.id.consulative_history, "field 'consulativeHistory'", RelativeLayout.class);
    target.shopImage = finder.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    target.shopName = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.goldCoin = finder.findRequiredViewAsType(source, R.id.gold_coin, "field 'goldCoin'", TextView.class);
    target.applicationNum = finder.findRequiredViewAsType(source, R.id.application_num, "field 'applicationNum'", TextView.class);
    target.llData = finder.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.returnReason = finder.findRequiredViewAsType(source, R.id.return_reason, "field 'returnReason'", TextView.class);
    target.txGoldCoin = finder.findRequiredViewAsType(source, R.id.tx_gold_coin, "field 'txGoldCoin'", TextView.class);
    target.applicationTime = finder.findRequiredViewAsType(source, R.id.application_time, "field 'applicationTime'", TextView.class);
    target.kf = finder.findRequiredViewAsType(source, R.id.kf, "field 'kf'", ImageView.class);
    target.contactCustomerService = finder.findRequiredViewAsType(source, R.id.contact_customer_service, "field 'contactCustomerService'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing each field lets the activity drop its references to the view tree; any code that
    // reads these fields afterward sees null.
    target.finish = null;
    target.relLeftFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tltle1 = null;
    target.updateTime = null;
    target.returnGoldCoin = null;
    target.consulativeHistory = null;
    target.shopImage = null;
    target.shopName = null;
    target.goldCoin = null;
    target.applicationNum = null;
    target.llData = null;
    target.returnReason = null;
    target.txGoldCoin = null;
    target.applicationTime = null;
    target.kf = null;
    target.contactCustomerService = null;

    this.target = null;
  }
}
