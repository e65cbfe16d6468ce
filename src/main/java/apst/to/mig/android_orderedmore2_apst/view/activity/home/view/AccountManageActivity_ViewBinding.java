/*
 * Fills all seven view fields of AccountManageActivity by looking each id up in the source and
 * checking the view against the field's type. It keeps the activity so that unbind can set the
 * same fields back to null. The constructor has to run before the activity uses any of its views,
 * and unbind works only once.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class AccountManageActivity_ViewBinding<T extends AccountManageActivity> implements Unbinder {
  protected T target;

  public AccountManageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name goes to the finder together with the id and the type, so its error can
    // name the field when a required view is missing or has the wrong type.
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.edNumber = finder.findRequiredViewAsType(source, R.id.ed_number, "field 'edNumber'", EditText.class);
    target.edPaw = finder.findRequiredViewAsType(source, R.id.ed_paw, "field 'edPaw'", EditText.class);
    target.tvOk = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.tv_history = finder.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relLeftFinish = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.edNumber = null;
    target.edPaw = null;
    target.tvOk = null;
    target.tv_history = null;

    // Clearing the reference marks this binding as used up, which the guard above relies on.
    this.target = null;
  }
}
