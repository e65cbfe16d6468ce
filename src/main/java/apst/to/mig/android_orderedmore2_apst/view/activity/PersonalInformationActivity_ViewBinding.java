/*
 * Assigns the profile activity's thirteen @BindView fields from the inflated views and clears them
 * again on unbind. Each field is looked up by its resource id and cast to the declared widget
 * type, and the quoted field name is used in the error raised when a view is missing or of the
 * wrong type. The target is held until unbind, which nulls every field and then the target itself,
 * so a binding can be cleared only once.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class PersonalInformationActivity_ViewBinding<T extends PersonalInformationActivity> implements Unbinder {
  /**
   * Held only between construction and unbind; a null target marks bindings that have already been
   * cleared.
   */
  protected T target;

  public PersonalInformationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout lacks the id, so the activity never receives a
    // null view from this step.
    target.rlphoto = finder.findRequiredViewAsType(source, R.id.rlphoto, "field 'rlphoto'", RelativeLayout.class);
    target.rlnickname = finder.findRequiredViewAsType(source, R.id.rlnickname, "field 'rlnickname'", RelativeLayout.class);
    target.rlsex = finder.findRequiredViewAsType(source, R.id.rlsex, "field 'rlsex'", RelativeLayout.class);
    target.rlbind = finder.findRequiredViewAsType(source, R.id.rl_bind, "field 'rlbind'", RelativeLayout.class);
    target.userPhoto = finder.findRequiredViewAsType(source, R.id.userphoto, "field 'userPhoto'", ImageView.class);
    target.gender = finder.findRequiredViewAsType(source, R.id.gender, "field 'gender'", TextView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tltle1 = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'tltle1'", RelativeLayout.class);
    target.txRight = finder.findRequiredViewAsType(source, R.id.tx_right, "field 'txRight'", ImageView.class);
    target.bindNum = finder.findRequiredViewAsType(source, R.id.bind_num, "field 'bindNum'", TextView.class);
    target.logout = finder.findRequiredViewAsType(source, R.id.logout, "field 'logout'", TextView.class);
    target.versionText = finder.findRequiredViewAsType(source, R.id.version, "field 'versionText'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlphoto = null;
    target.rlnickname = null;
    target.rlsex = null;
    target.rlbind = null;
    target.userPhoto = null;
    target.gender = null;
    target.nickname = null;
    target.tltle1 = null;
    target.txRight = null;
    target.bindNum = null;
    target.logout = null;
    target.versionText = null;
    target.tvTitle = null;

    // Dropping the reference lets the activity be collected and makes any later unbind throw.
    this.target = null;
  }
}
