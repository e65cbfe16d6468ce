/*
 * Connects MarketFragment's annotated fields to views in its layout and later clears them. The
 * constructor assigns each field, and unbind resets them to null once.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.admin.klineview.kline.KLineView;

public class MarketFragment_ViewBinding<T extends MarketFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a layout missing one of these ids fails at bind time instead of
   * leaving a null field.
   */
  public MarketFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvISAC = finder.findRequiredViewAsType(source, R.id.tv_ISAC, "field 'tvISAC'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGreen = finder.findRequiredViewAsType(source, R.id.tv_green, "field 'tvGreen'", TextView.class);
    target.tvHight = finder.findRequiredViewAsType(source, R.id.tv_hight, "field 'tvHight'", TextView.class);
    target.tvDown = finder.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
    target.tvVolume = finder.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.mKLineView = finder.findRequiredViewAsType(source, R.id.klv_main, "field 'mKLineView'", KLineView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared target shows unbind has already run, so a repeated call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relLeftFinish = null;
    target.tvTitle = null;
    target.tvISAC = null;
    target.tvName = null;
    target.tvGreen = null;
    target.tvHight = null;
    target.tvDown = null;
    target.tvVolume = null;
    target.mKLineView = null;

    // Dropping the target marks the binding as used and lets the fragment be collected.
    this.target = null;
  }
}
