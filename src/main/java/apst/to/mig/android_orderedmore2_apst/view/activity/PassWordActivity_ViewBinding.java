/*
 * Connects PassWordActivity's eighteen view fields to their layout views and later releases them,
 * following the same pattern as the notice screen's binding.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class PassWordActivity_ViewBinding<T extends PassWordActivity> implements Unbinder {
  /**
   * This is non-null while the views are bound; unbind sets it to null.
   */
  protected T target;

  /**
   * source is what the finder searches for each id, and target is the activity whose
   * package-visible fields are filled.
   */
  public PassWordActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every field is required: a missing id or a view of another type makes the lookup fail with
    // the field named in the message, so the layout must keep all eighteen ids.
    target.finish = finder.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tltle1 = finder.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.imgLeft = finder.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
    target.edMobile = finder.findRequiredViewAsType(source, R.id.ed_mobile, "field 'edMobile'", EditText.class);
    target.relOne = finder.findRequiredViewAsType(source, R.id.rel_one, "field 'relOne'", RelativeLayout.class);
    target.codeLeft = finder.findRequiredViewAsType(source, R.id.code_left, "field 'codeLeft'", ImageView.class);
    target.edCode = finder.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    target.imgPawd = finder.findRequiredViewAsType(source, R.id.img_pawd, "field 'imgPawd'", ImageView.class);
    target.edPassword = finder.findRequiredViewAsType(source, R.id.ed_password, "field 'edPassword'", EditText.class);
    target.relPassword = finder.findRequiredViewAsType(source, R.id.rel_password, "field 'relPassword'", RelativeLayout.class);
    target.imgPaswd = finder.findRequiredViewAsType(source, R.id.img_paswd, "field 'imgPaswd'", ImageView.class);
    target.edPasswordTwo = finder.findRequiredViewAsType(source, R.id.ed_passwordTwo, "field 'edPasswordTwo'", EditText.class);
    target.relPasswordt = finder.findRequiredViewAsType(source, R.id.rel_passwordt, "field 'relPasswordt'", RelativeLayout.class);
    target.ok = finder.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    target.getCode = finder.findRequiredViewAsType(source, R.id.get_code, "field 'getCode'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled so the activity no longer holds its views after unbinding; code that
    // runs afterward must not use them.
    target.finish = null;
    target.relLeftFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tltle1 = null;
    target.imgLeft = null;
    target.edMobile = null;
    target.relOne = null;
    target.codeLeft = null;
    target.edCode = null;
    target.imgPawd = null;
    target.edPassword = null;
    target.relPassword = null;
    target.imgPaswd = null;
    target.edPasswordTwo = null;
    target.relPasswordt = null;
    target.ok = null;
    target.getCode = null;

    this.target = null;
  }
}
