/*
 * Fills the @BindView fields of an AddAddressActivity and later clears them. The constructor looks
 * up each view by its layout id and casts it to the field's type, and the returned Unbinder's
 * unbind nulls the same fields.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Holds the activity whose fields it filled. It is cleared on unbind, so a binding can be released
 * only once.
 */
public class AddAddressActivity_ViewBinding<T extends AddAddressActivity> implements Unbinder {
  protected T target;

  public AddAddressActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the source or the view is of
    // another type, so every listed id must exist in the layout.
    target.finish = finder.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tltle1 = finder.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.edName = finder.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhoneNum = finder.findRequiredViewAsType(source, R.id.ed_phone_num, "field 'edPhoneNum'", EditText.class);
    target.txArea = finder.findRequiredViewAsType(source, R.id.tx_area, "field 'txArea'", TextView.class);
    target.getArea = finder.findRequiredViewAsType(source, R.id.get_area, "field 'getArea'", RelativeLayout.class);
    target.location = finder.findRequiredViewAsType(source, R.id.location, "field 'location'", EditText.class);
    target.rlAddress = finder.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    target.view = finder.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    target.isSelect = finder.findRequiredViewAsType(source, R.id.is_select, "field 'isSelect'", CheckBox.class);
    target.save = finder.findRequiredViewAsType(source, R.id.save, "field 'save'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views once the binding is
    // released.
    target.finish = null;
    target.relLeftFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tltle1 = null;
    target.edName = null;
    target.edPhoneNum = null;
    target.txArea = null;
    target.getArea = null;
    target.location = null;
    target.rlAddress = null;
    target.view = null;
    target.isSelect = null;
    target.save = null;

    this.target = null;
  }
}
