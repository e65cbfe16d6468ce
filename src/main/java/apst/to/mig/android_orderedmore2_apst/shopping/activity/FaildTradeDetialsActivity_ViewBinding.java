/*
 * Wires the views of FaildTradeDetialsActivity's layout into its fields and later releases them.
 * The constructor looks up each view by ID in the given source through the Finder and stores it
 * straight into the activity's field. unbind sets the same fields back to null and drops the
 * reference to the activity. The two methods must run in that order, and unbind may run only once
 * per instance.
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
 * The type parameter lets the same binding serve FaildTradeDetialsActivity or any subclass, since
 * it only touches fields declared on that class.
 */
public class FaildTradeDetialsActivity_ViewBinding<T extends FaildTradeDetialsActivity> implements Unbinder {
  /**
   * Held until unbind so the fields can be cleared; null afterwards marks the binding as spent.
   */
  protected T target;

  /**
   * source is whatever the Finder searches, such as the activity or a view. The quoted text in
   * each call names the field, so the library's error can say which required view was missing or
   * had the wrong type.
   */
  public FaildTradeDetialsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivTrade = finder.findRequiredViewAsType(source, R.id.iv_trade, "field 'ivTrade'", ImageView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.consignee = finder.findRequiredViewAsType(source, R.id.consignee, "field 'consignee'", TextView.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.txLocation = finder.findRequiredViewAsType(source, R.id.tx_location, "field 'txLocation'", TextView.class);
    target.setLocation = finder.findRequiredViewAsType(source, R.id.set_location, "field 'setLocation'", LinearLayout.class);
    target.view = finder.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    target.ivShop = finder.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.txShopName = finder.findRequiredViewAsType(source, R.id.tx_shop_name, "field 'txShopName'", TextView.class);
    target.shopImage = finder.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    target.shopName = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.goldCoin = finder.findRequiredViewAsType(source, R.id.gold_coin, "field 'goldCoin'", TextView.class);
    target.postage1 = finder.findRequiredViewAsType(source, R.id.postage1, "field 'postage1'", TextView.class);
    target.selectNum = finder.findRequiredViewAsType(source, R.id.select_num, "field 'selectNum'", TextView.class);
    target.llData = finder.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.allGoldCoin = finder.findRequiredViewAsType(source, R.id.all_gold_coin, "field 'allGoldCoin'", TextView.class);
    target.postage2 = finder.findRequiredViewAsType(source, R.id.postage2, "field 'postage2'", TextView.class);
    target.llPostage = finder.findRequiredViewAsType(source, R.id.ll_postage, "field 'llPostage'", LinearLayout.class);
    target.kf = finder.findRequiredViewAsType(source, R.id.kf, "field 'kf'", ImageView.class);
    // contactCustomerService is the only field looked up as a RelativeLayout, so the layout's view
    // with this ID must be one for the cast to succeed.
    target.contactCustomerService = finder.findRequiredViewAsType(source, R.id.contact_customer_service, "field 'contactCustomerService'", RelativeLayout.class);
    target.delete = finder.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each of the 23 fields filled by the constructor is cleared here, so the activity holds no
    // views after unbind; a field added to one list needs adding to the other.
    target.left = null;
    target.title = null;
    target.ivTrade = null;
    target.line = null;
    target.consignee = null;
    target.phone = null;
    target.txLocation = null;
    target.setLocation = null;
    target.view = null;
    target.ivShop = null;
    target.txShopName = null;
    target.shopImage = null;
    target.shopName = null;
    target.goldCoin = null;
    target.postage1 = null;
    target.selectNum = null;
    target.llData = null;
    target.allGoldCoin = null;
    target.postage2 = null;
    target.llPostage = null;
    target.kf = null;
    target.contactCustomerService = null;
    target.delete = null;

    // Clearing the reference last lets the null check above catch any later call.
    this.target = null;
  }
}
