/*
 * Fills each of the activity's twenty-six view fields by looking up its id in the source and
 * checking the view's class, then clears every field on unbind. The constructor does all the
 * binding at once, and unbind reverses it exactly one time.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

@SuppressWarnings("ALL")
public class ConfirmationOrderActivity_ViewBinding<T extends ConfirmationOrderActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is null after unbind, which marks the binding as
   * cleared.
   */
  protected T target;

  /**
   * findRequiredViewAsType takes the field description for its error message, and a missing id or
   * a view of another class makes it fail. That stops the bind before later fields are set.
   */
  public ConfirmationOrderActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each id here must exist in the activity's layout with the listed class. Field names must
    // match the activity's @BindView fields, because they are assigned directly.
    target.finish = finder.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tltle1 = finder.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.ivLocation = finder.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    target.getLocation = finder.findRequiredViewAsType(source, R.id.get_location, "field 'getLocation'", RelativeLayout.class);
    target.consignee = finder.findRequiredViewAsType(source, R.id.consignee, "field 'consignee'", TextView.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.txLocation = finder.findRequiredViewAsType(source, R.id.tx_location, "field 'txLocation'", TextView.class);
    target.setLocation = finder.findRequiredViewAsType(source, R.id.set_location, "field 'setLocation'", LinearLayout.class);
    target.view = finder.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    target.txShopName = finder.findRequiredViewAsType(source, R.id.tx_shop_name, "field 'txShopName'", TextView.class);
    target.shopImage = finder.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    target.shopName = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.goldCoin = finder.findRequiredViewAsType(source, R.id.gold_coin, "field 'goldCoin'", TextView.class);
    target.ix = finder.findRequiredViewAsType(source, R.id.ix, "field 'ix'", TextView.class);
    target.selectNum = finder.findRequiredViewAsType(source, R.id.select_num, "field 'selectNum'", TextView.class);
    target.llData = finder.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.postage = finder.findRequiredViewAsType(source, R.id.postage, "field 'postage'", TextView.class);
    target.line1 = finder.findRequiredViewAsType(source, R.id.line1, "field 'line1'", ImageView.class);
    target.line2 = finder.findRequiredViewAsType(source, R.id.line2, "field 'line2'", ImageView.class);
    target.allGoldCoin = finder.findRequiredViewAsType(source, R.id.all_gold_coin, "field 'allGoldCoin'", TextView.class);
    target.isSelect = finder.findRequiredViewAsType(source, R.id.is_select, "field 'isSelect'", CheckBox.class);
    target.exchange = finder.findRequiredViewAsType(source, R.id.exchange, "field 'exchange'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws IllegalStateException instead of quietly clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the activity's references to its views. After this, any code that
    // reads those fields sees null.
    target.finish = null;
    target.relLeftFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tltle1 = null;
    target.ivLocation = null;
    target.getLocation = null;
    target.consignee = null;
    target.phone = null;
    target.txLocation = null;
    target.setLocation = null;
    target.view = null;
    target.txShopName = null;
    target.shopImage = null;
    target.shopName = null;
    target.goldCoin = null;
    target.ix = null;
    target.selectNum = null;
    target.llData = null;
    target.line = null;
    target.postage = null;
    target.line1 = null;
    target.line2 = null;
    target.allGoldCoin = null;
    target.isSelect = null;
    target.exchange = null;

    // Clearing the target makes the check above fail on any later unbind.
    this.target = null;
  }
}
