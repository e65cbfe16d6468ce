/*
 * Fills the five @BindView fields of SafeSettingActivity through the Finder when constructed, and
 * sets them back to null on unbind. The target is held only between these two calls, so unbind
 * works once.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SafeSettingActivity_ViewBinding<T extends SafeSettingActivity> implements Unbinder {
  protected T target;

  public SafeSettingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes Butter Knife throw,
    // naming the quoted field.
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlChangeName = finder.findRequiredViewAsType(source, R.id.rl_change_name, "field 'rlChangeName'", RelativeLayout.class);
    target.rlChangePaw = finder.findRequiredViewAsType(source, R.id.rl_change_paw, "field 'rlChangePaw'", RelativeLayout.class);
    target.rlChangeLanguage = finder.findRequiredViewAsType(source, R.id.rl_change_language, "field 'rlChangeLanguage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind nulls target as its last step, so calling it a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views while the activity object may still be held elsewhere.
    target.relLeftFinish = null;
    target.tvTitle = null;
    target.rlChangeName = null;
    target.rlChangePaw = null;
    target.rlChangeLanguage = null;

    this.target = null;
  }
}
