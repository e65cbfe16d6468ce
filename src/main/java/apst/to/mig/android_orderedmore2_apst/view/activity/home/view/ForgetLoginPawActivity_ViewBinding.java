/*
 * Fills eight view fields of a ForgetLoginPawActivity from a layout source and nulls them in
 * unbind. The activity's listener setup and countdown handler read these fields, so the fields are
 * usable only between this constructor and unbind.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ForgetLoginPawActivity_ViewBinding<T extends ForgetLoginPawActivity> implements Unbinder {
  protected T target;

  public ForgetLoginPawActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class. The quoted name
    // only labels a failed lookup.
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edSetPhone = finder.findRequiredViewAsType(source, R.id.ed_setPhone, "field 'edSetPhone'", EditText.class);
    target.edSetYan = finder.findRequiredViewAsType(source, R.id.ed_setYan, "field 'edSetYan'", EditText.class);
    target.getCode = finder.findRequiredViewAsType(source, R.id.get_code, "field 'getCode'", TextView.class);
    target.edSetPaw = finder.findRequiredViewAsType(source, R.id.ed_setPaw, "field 'edSetPaw'", EditText.class);
    target.edSetSurePaw = finder.findRequiredViewAsType(source, R.id.ed_setSurePaw, "field 'edSetSurePaw'", EditText.class);
    target.ok = finder.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run once for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relLeftFinish = null;
    target.tvTitle = null;
    target.edSetPhone = null;
    target.edSetYan = null;
    target.getCode = null;
    target.edSetPaw = null;
    target.edSetSurePaw = null;
    target.ok = null;

    // Forgetting the target makes any later unbind throw at the check above.
    this.target = null;
  }
}
