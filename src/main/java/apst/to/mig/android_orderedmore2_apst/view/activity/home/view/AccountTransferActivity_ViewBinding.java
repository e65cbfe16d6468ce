/*
 * Connects AccountTransferActivity's annotated view fields to the views in the given source, and
 * disconnects them again. The constructor looks each view up by id through the Finder and requires
 * it to exist with the stated type; the quoted field name is what the lookup reports when either
 * check fails. The instance holds the activity as target until unbind, which nulls every bound
 * field and then the target.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class AccountTransferActivity_ViewBinding<T extends AccountTransferActivity> implements Unbinder {
  protected T target;

  public AccountTransferActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Direct assignment works because the activity's bound fields are package-private and in this
    // same package.
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edTransgerAddress = finder.findRequiredViewAsType(source, R.id.ed_transgerAddress, "field 'edTransgerAddress'", EditText.class);
    target.imgZxing = finder.findRequiredViewAsType(source, R.id.img_zxing, "field 'imgZxing'", ImageView.class);
    target.edTransgerNumber = finder.findRequiredViewAsType(source, R.id.ed_transgerNumber, "field 'edTransgerNumber'", EditText.class);
    target.edPaw = finder.findRequiredViewAsType(source, R.id.ed_paw, "field 'edPaw'", EditText.class);
    target.edNote = finder.findRequiredViewAsType(source, R.id.ed_note, "field 'edNote'", EditText.class);
    target.tvOk = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tvTransferDetails = finder.findRequiredViewAsType(source, R.id.tv_transferDetails, "field 'tvTransferDetails'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relLeftFinish = null;
    target.tvTitle = null;
    target.edTransgerAddress = null;
    target.imgZxing = null;
    target.edTransgerNumber = null;
    target.edPaw = null;
    target.edNote = null;
    target.tvOk = null;
    target.tvTransferDetails = null;

    this.target = null;
  }
}
