/*
 * Assigns EnterActivity's seven @BindView fields by looking up each id in source through the
 * Finder, and unbind sets them all back to null. Every lookup is required: a missing view, or one
 * of another type, makes the Finder throw with the quoted field description.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class EnterActivity_ViewBinding<T extends EnterActivity> implements Unbinder {
  protected T target;

  public EnterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txContent = finder.findRequiredViewAsType(source, R.id.tx_content, "field 'txContent'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.edMobile = finder.findRequiredViewAsType(source, R.id.ed_mobile, "field 'edMobile'", EditText.class);
    target.edCode = finder.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    target.txGetCode = finder.findRequiredViewAsType(source, R.id.tx_get_code, "field 'txGetCode'", TextView.class);
    target.txEnter = finder.findRequiredViewAsType(source, R.id.tx_enter, "field 'txEnter'", TextView.class);
    target.rlLeft = finder.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind nulls target at its end, so a second call throws IllegalStateException instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txContent = null;
    target.time = null;
    target.edMobile = null;
    target.edCode = null;
    target.txGetCode = null;
    target.txEnter = null;
    target.rlLeft = null;

    this.target = null;
  }
}
