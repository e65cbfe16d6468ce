/*
 * Fills the @BindView fields of a FullEvaluationActivity by view id and clears them again. The
 * constructor looks up each view in source through the Finder, which also checks its type, and
 * stores it on the target. unbind sets those fields to null and drops the target, so a second
 * unbind call throws instead of passing silently.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FullEvaluationActivity_ViewBinding<T extends FullEvaluationActivity> implements Unbinder {
  protected T target;

  public FullEvaluationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field in its message, if the id is missing from
    // source or the view is not of the stated class.
    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.ivImage = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.headVip = finder.findRequiredViewAsType(source, R.id.head_vip, "field 'headVip'", ImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.view = finder.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    target.magicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a repeated call is rejected rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left = null;
    target.line = null;
    target.ivImage = null;
    target.headVip = null;
    target.nickname = null;
    target.view = null;
    target.magicIndicator = null;
    target.viewPager = null;

    this.target = null;
  }
}
