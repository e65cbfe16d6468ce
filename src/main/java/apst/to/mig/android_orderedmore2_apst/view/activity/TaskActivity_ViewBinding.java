/*
 * Assigns five view fields of a TaskActivity by looking up ids in source through the finder and
 * casting each view to the class given. unbind nulls the same fields and drops the target, so a
 * second unbind is rejected.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class TaskActivity_ViewBinding<T extends TaskActivity> implements Unbinder {
  protected T target;

  public TaskActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivQr = finder.findRequiredViewAsType(source, R.id.iv_qr, "field 'ivQr'", ImageView.class);
    // finish is requested as a RelativeLayout and ivInvitation as a TextView, whatever their names
    // suggest; the layout ids must resolve to those types or the lookup throws.
    target.finish = finder.findRequiredViewAsType(source, R.id.finish, "field 'finish'", RelativeLayout.class);
    // The id rl_qr is assigned to the field rlqr, so both names must be kept in step.
    target.rlqr = finder.findRequiredViewAsType(source, R.id.rl_qr, "field 'rlqr'", RelativeLayout.class);
    target.ivInvitation = finder.findRequiredViewAsType(source, R.id.iv_invitation, "field 'ivInvitation'", TextView.class);
    target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws when unbind runs again after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivQr = null;
    target.finish = null;
    target.rlqr = null;
    target.ivInvitation = null;
    target.tvCode = null;

    this.target = null;
  }
}
