/*
 * Binds the login screen's nine views (buttons, text links, the mobile and password inputs, and
 * the password icon) into LoginActivity fields, and nulls them on unbind. The constructor does all
 * lookups at once, and the target reference it keeps is the marker that unbind has not run yet.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each field is required to exist with the stated type; otherwise the lookup throws an error
    // that names the field.
    target.wxLogin = finder.findRequiredViewAsType(source, R.id.wx_login, "field 'wxLogin'", Button.class);
    // The field named password holds a Button, while the password text input is bound to ed_paw.
    target.password = finder.findRequiredViewAsType(source, R.id.password, "field 'password'", Button.class);
    target.agreement = finder.findRequiredViewAsType(source, R.id.agreement, "field 'agreement'", RelativeLayout.class);
    target.tv_login = finder.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.tv_create = finder.findRequiredViewAsType(source, R.id.tv_create, "field 'tv_create'", TextView.class);
    target.tv_forgetPaw = finder.findRequiredViewAsType(source, R.id.tv_forgetPaw, "field 'tv_forgetPaw'", TextView.class);
    target.ed_mobile = finder.findRequiredViewAsType(source, R.id.ed_mobile, "field 'ed_mobile'", EditText.class);
    target.ed_paw = finder.findRequiredViewAsType(source, R.id.ed_paw, "field 'ed_paw'", EditText.class);
    target.img_paw = finder.findRequiredViewAsType(source, R.id.img_paw, "field 'img_paw'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first sets the target to null before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field filled in the constructor is nulled here, so the activity keeps no view
    // references after unbind.
    target.wxLogin = null;
    target.password = null;
    target.agreement = null;
    target.tv_login = null;
    target.tv_create = null;
    target.tv_forgetPaw = null;
    target.ed_mobile = null;
    target.ed_paw = null;
    target.img_paw = null;
  }
}
