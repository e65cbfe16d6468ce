/*
 * Assigns the ten @BindView fields of RegisterActivity by id through the Finder when constructed,
 * and nulls each of them on unbind. The target reference is kept only between these two calls,
 * which makes unbind usable once.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  public RegisterActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids, or holding a view of another
    // type, makes Butter Knife throw with the quoted field name.
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The six EditText fields read by getRegister and getVerificationCode are bound here, in the
    // same order they are validated.
    target.edSetWallet = finder.findRequiredViewAsType(source, R.id.ed_setWallet, "field 'edSetWallet'", EditText.class);
    target.edSetPaw = finder.findRequiredViewAsType(source, R.id.ed_setPaw, "field 'edSetPaw'", EditText.class);
    target.edSetSurePaw = finder.findRequiredViewAsType(source, R.id.ed_setSurePaw, "field 'edSetSurePaw'", EditText.class);
    target.edSetPhone = finder.findRequiredViewAsType(source, R.id.ed_setPhone, "field 'edSetPhone'", EditText.class);
    target.edSetYan = finder.findRequiredViewAsType(source, R.id.ed_setYan, "field 'edSetYan'", EditText.class);
    target.edSetPromotion = finder.findRequiredViewAsType(source, R.id.ed_setPromotion, "field 'edSetPromotion'", EditText.class);
    // The submit and get-code views are plain TextViews used as buttons; RegisterActivity wires
    // their click listeners in initListener.
    target.ok = finder.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    target.getCode = finder.findRequiredViewAsType(source, R.id.get_code, "field 'getCode'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because unbind ends by nulling target, a repeated call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the view hierarchy be released even if the activity object is still
    // referenced.
    target.relLeftFinish = null;
    target.tvTitle = null;
    target.edSetWallet = null;
    target.edSetPaw = null;
    target.edSetSurePaw = null;
    target.edSetPhone = null;
    target.edSetYan = null;
    target.edSetPromotion = null;
    target.ok = null;
    target.getCode = null;

    this.target = null;
  }
}
