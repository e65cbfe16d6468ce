/*
 * Fills eight view fields of a ShopSucessActivity from its layout and clears them again. The
 * constructor looks up each id in source through the finder and assigns the view, typed as the
 * widget class given, straight onto the target's fields. unbind nulls the same fields and then
 * drops its own reference to the target, so each binding can be unbound exactly once.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ShopSucessActivity_ViewBinding<T extends ShopSucessActivity> implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind; that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  public ShopSucessActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view is not of the requested class, so a layout change breaks binding immediately rather
    // than leaving a null field.
    target.finish = finder.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tltle1 = finder.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.text = finder.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    // rl_home and rl_order are requested as TextView despite their names, so the layout must use
    // TextView (or a subclass) for these ids.
    target.rlHome = finder.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", TextView.class);
    target.rlOrder = finder.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finish = null;
    target.relLeftFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tltle1 = null;
    target.text = null;
    target.rlHome = null;
    target.rlOrder = null;

    // Cleared last, after the fields, so the target is no longer reachable from this binding.
    this.target = null;
  }
}
