/*
 * Binds the nine view fields of a ChangePasswordsActivity from a layout source and clears them
 * again on unbind. The constructor must run once per target before any of those fields are read.
 * Unbind reverses it and can be called only once, because forgetting the target is its last step.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ChangePasswordsActivity_ViewBinding<T extends ChangePasswordsActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup finds the view with the given id under source and casts it to the given class. The
   * quoted field name is used only to describe a failed lookup.
   */
  public ChangePasswordsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.edSetYan = finder.findRequiredViewAsType(source, R.id.ed_setYan, "field 'edSetYan'", EditText.class);
    target.getCode = finder.findRequiredViewAsType(source, R.id.get_code, "field 'getCode'", TextView.class);
    target.edOldPaw = finder.findRequiredViewAsType(source, R.id.ed_old_paw, "field 'edOldPaw'", EditText.class);
    target.edNewPaw = finder.findRequiredViewAsType(source, R.id.ed_new_paw, "field 'edNewPaw'", EditText.class);
    target.edSureNewPaw = finder.findRequiredViewAsType(source, R.id.ed_sureNew_paw, "field 'edSureNewPaw'", EditText.class);
    target.tvOk = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target here means unbind has already run for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPhone = null;
    target.edSetYan = null;
    target.getCode = null;
    target.edOldPaw = null;
    target.edNewPaw = null;
    target.edSureNewPaw = null;
    target.tvOk = null;
    target.relLeftFinish = null;
    target.tvTitle = null;

    // Dropping the target makes a second unbind hit the null check above and throw.
    this.target = null;
  }
}
