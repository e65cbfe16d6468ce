/*
 * Looks up the six views of ChangeLanguageActivity in the source by resource id, casts each to its
 * field's type and stores it in the activity. Every lookup is required, so a missing or wrongly
 * typed view makes the constructor throw. unbind nulls the same fields and drops the target; a
 * second unbind throws IllegalStateException because the target is already gone.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ChangeLanguageActivity_ViewBinding<T extends ChangeLanguageActivity> implements Unbinder {
  protected T target;

  public ChangeLanguageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlChina = finder.findRequiredViewAsType(source, R.id.rl_China, "field 'rlChina'", RelativeLayout.class);
    target.rlEnglish = finder.findRequiredViewAsType(source, R.id.rl_English, "field 'rlEnglish'", RelativeLayout.class);
    target.img_China = finder.findRequiredViewAsType(source, R.id.img_China, "field 'img_China'", ImageView.class);
    target.img_English = finder.findRequiredViewAsType(source, R.id.img_English, "field 'img_English'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.relLeftFinish = null;
    target.tvTitle = null;
    target.rlChina = null;
    target.rlEnglish = null;
    target.img_China = null;
    target.img_English = null;

    // Clearing the target last is what the guard above checks on a repeated call.
    this.target = null;
  }
}
