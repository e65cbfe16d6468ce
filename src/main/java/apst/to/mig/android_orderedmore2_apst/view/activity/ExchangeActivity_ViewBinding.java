/*
 * Assigns ExchangeActivity's ten @BindView fields from source through the Finder, and unbind
 * clears them again. Every lookup is required, so a layout that lacks one of these ids, or holds
 * it as another view type, makes construction throw with the quoted field name.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ExchangeActivity_ViewBinding<T extends ExchangeActivity> implements Unbinder {
  protected T target;

  /**
   * The assignments don't follow the field order in ExchangeActivity, but each lookup stands
   * alone, so their order has no effect.
   */
  public ExchangeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.finish = finder.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.txJf = finder.findRequiredViewAsType(source, R.id.tx_jf, "field 'txJf'", TextView.class);
    target.tltle1 = finder.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.money = finder.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.rlSure = finder.findRequiredViewAsType(source, R.id.rl_sure, "field 'rlSure'", RelativeLayout.class);
    target.exchangeNum = finder.findRequiredViewAsType(source, R.id.exchange_num, "field 'exchangeNum'", EditText.class);
    target.tvPoint = finder.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finish = null;
    target.relLeftFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.txJf = null;
    target.tltle1 = null;
    target.money = null;
    target.rlSure = null;
    target.exchangeNum = null;
    target.tvPoint = null;

    // Dropping target releases the activity, and after this the binding can't be unbound again.
    this.target = null;
  }
}
