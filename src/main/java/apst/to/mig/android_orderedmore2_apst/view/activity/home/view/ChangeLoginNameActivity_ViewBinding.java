/*
 * Looks up the five views of ChangeLoginNameActivity in the source by resource id, casts each to
 * its field type and stores it in the activity. A missing or wrongly typed view makes the
 * constructor throw. unbind nulls those fields and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ChangeLoginNameActivity_ViewBinding<T extends ChangeLoginNameActivity> implements Unbinder {
  protected T target;

  public ChangeLoginNameActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvWalletName = finder.findRequiredViewAsType(source, R.id.tv_wallet_Name, "field 'tvWalletName'", TextView.class);
    target.edWalletName = finder.findRequiredViewAsType(source, R.id.ed_walletName, "field 'edWalletName'", EditText.class);
    target.tvOk = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.relLeftFinish = null;
    target.tvTitle = null;
    target.tvWalletName = null;
    target.edWalletName = null;
    target.tvOk = null;

    this.target = null;
  }
}
