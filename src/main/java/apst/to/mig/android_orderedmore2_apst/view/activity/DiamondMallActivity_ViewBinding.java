/*
 * Fills and later clears the seven @BindView fields of DiamondMallActivity. The constructor looks
 * up each view by id within source and casts it to the field's type, and unbind nulls those same
 * fields. The binding holds the target only until unbind.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class DiamondMallActivity_ViewBinding<T extends DiamondMallActivity> implements Unbinder {
  protected T target;

  public DiamondMallActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when source lacks the id, so all
    // seven ids must exist in the bound layout.
    target.rlFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'rlFinish'", RelativeLayout.class);
    target.zuanshi = finder.findRequiredViewAsType(source, R.id.zuanshi, "field 'zuanshi'", TextView.class);
    target.titleRecharge = finder.findRequiredViewAsType(source, R.id.title_recharge, "field 'titleRecharge'", TextView.class);
    target.memberTrasure = finder.findRequiredViewAsType(source, R.id.member_trasure, "field 'memberTrasure'", TextView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlFinish = null;
    target.zuanshi = null;
    target.titleRecharge = null;
    target.memberTrasure = null;
    target.viewPager = null;
    target.tvTitle = null;
    target.tvRight = null;

    this.target = null;
  }
}
