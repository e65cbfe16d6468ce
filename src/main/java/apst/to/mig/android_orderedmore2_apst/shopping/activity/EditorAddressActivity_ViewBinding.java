/*
 * Looks up the nine views of EditorAddressActivity by id through the Finder and stores them in the
 * activity's fields. It keeps the activity so that unbind can set every one of those fields back
 * to null afterwards.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class EditorAddressActivity_ViewBinding<T extends EditorAddressActivity> implements Unbinder {
  protected T target;

  /**
   * Every view is fetched with findRequiredViewAsType, so a missing id or a type mismatch in the
   * layout makes binding fail right away instead of leaving a null field.
   */
  public EditorAddressActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.delete = finder.findRequiredViewAsType(source, R.id.delete, "field 'delete'", RelativeLayout.class);
    target.name = finder.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phoneNum = finder.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    target.area = finder.findRequiredViewAsType(source, R.id.area, "field 'area'", TextView.class);
    target.setLocation = finder.findRequiredViewAsType(source, R.id.set_location, "field 'setLocation'", RelativeLayout.class);
    target.location = finder.findRequiredViewAsType(source, R.id.location, "field 'location'", EditText.class);
    target.isSelect = finder.findRequiredViewAsType(source, R.id.is_select, "field 'isSelect'", CheckBox.class);
    target.save = finder.findRequiredViewAsType(source, R.id.save, "field 'save'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled in the same set as in the constructor. A field added to one place must
    // be added to the other as well.
    target.left = null;
    target.delete = null;
    target.name = null;
    target.phoneNum = null;
    target.area = null;
    target.setLocation = null;
    target.location = null;
    target.isSelect = null;
    target.save = null;

    this.target = null;
  }
}
