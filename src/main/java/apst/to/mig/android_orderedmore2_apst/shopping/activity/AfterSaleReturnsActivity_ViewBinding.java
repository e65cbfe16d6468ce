/*
 * Fills the activity's @BindView fields, including the MagicIndicator and ViewPager that initData
 * wires together. The constructor fails when a required id is missing or has the wrong type.
 * unbind nulls the same fields once and throws on a second call.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the activity whose fields it filled. Clearing it on unbind marks the binding as used up.
 */
public class AfterSaleReturnsActivity_ViewBinding<T extends AfterSaleReturnsActivity> implements Unbinder {
  protected T target;

  public AfterSaleReturnsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.finish = finder.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tltle1 = finder.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.magicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of repeating the clean-up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finish = null;
    target.relLeftFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tltle1 = null;
    target.magicIndicator = null;
    target.viewPager = null;

    this.target = null;
  }
}
