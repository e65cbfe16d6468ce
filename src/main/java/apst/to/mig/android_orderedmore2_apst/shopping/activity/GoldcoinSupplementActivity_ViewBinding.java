/*
 * Butter Knife binding for GoldcoinSupplementActivity: the constructor looks up each annotated
 * view by id and writes it into the activity's field, and unbind later sets those same fields back
 * to null. The binding keeps a reference to the activity between the two calls and drops it on
 * unbind, so unbind works only once.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class GoldcoinSupplementActivity_ViewBinding<T extends GoldcoinSupplementActivity>
    implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType fails when a view id is missing from the layout, so the layout must
   * contain all nine ids for the screen to open.
   */
  public GoldcoinSupplementActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvMoneyName = finder.findRequiredViewAsType(source, R.id.tv_moneyName, "field 'tvMoneyName'", TextView.class);
    target.tvVideoName = finder.findRequiredViewAsType(source, R.id.tv_videoName, "field 'tvVideoName'", TextView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.invite = finder.findRequiredViewAsType(source, R.id.invite, "field 'invite'", ImageView.class);
    target.imgVideo = finder.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
    target.rel = finder.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.rlGg = finder.findRequiredViewAsType(source, R.id.rl_gg, "field 'rlGg'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left = null;
    target.title = null;
    target.tvMoneyName = null;
    target.tvVideoName = null;
    target.line = null;
    target.invite = null;
    target.imgVideo = null;
    target.rel = null;
    target.rlGg = null;

    // Dropping the activity reference marks this binding as cleared.
    this.target = null;
  }
}
