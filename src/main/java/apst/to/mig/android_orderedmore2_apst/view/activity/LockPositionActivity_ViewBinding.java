/*
 * Fills the @BindView fields of LockPositionActivity from its layout and nulls them on unbind.
 * Nine views are bound here; codeEditView is not among them, since the activity finds it inside
 * its password dialog. The binding holds the activity until unbind, which may be called only once.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class LockPositionActivity_ViewBinding<T extends LockPositionActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id or a view of another type throws, and the quoted field
   * name appears in the error.
   */
  public LockPositionActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.finish = finder.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tltle1 = finder.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.exchangeNum = finder.findRequiredViewAsType(source, R.id.exchange_num, "field 'exchangeNum'", EditText.class);
    target.money = finder.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.rlSure = finder.findRequiredViewAsType(source, R.id.rl_sure, "field 'rlSure'", RelativeLayout.class);
    target.txContent = finder.findRequiredViewAsType(source, R.id.tx_content, "field 'txContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is cleared first, so a repeated unbind finds it null and throws rather than
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; every field set in the
    // constructor is cleared here.
    target.finish = null;
    target.relLeftFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tltle1 = null;
    target.exchangeNum = null;
    target.money = null;
    target.rlSure = null;
    target.txContent = null;
  }
}
