/*
 * Assigns the five view fields of a SwitchPayAccountActivity, namely the back area, title, two
 * input fields and confirm control, by id lookup through the finder. unbind clears them and
 * forgets the target, so each binding unbinds once.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SwitchPayAccountActivity_ViewBinding<T extends SwitchPayAccountActivity> implements Unbinder {
  protected T target;

  public SwitchPayAccountActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The two inputs must be EditText views in the layout; getSure reads their text, so a type
    // mismatch fails here rather than there.
    target.edAlipayName = finder.findRequiredViewAsType(source, R.id.ed_alipayName, "field 'edAlipayName'", EditText.class);
    target.edAlipayAccount = finder.findRequiredViewAsType(source, R.id.ed_alipayAccount, "field 'edAlipayAccount'", EditText.class);
    target.ok = finder.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relLeftFinish = null;
    target.tvTitle = null;
    target.edAlipayName = null;
    target.edAlipayAccount = null;
    target.ok = null;

    this.target = null;
  }
}
