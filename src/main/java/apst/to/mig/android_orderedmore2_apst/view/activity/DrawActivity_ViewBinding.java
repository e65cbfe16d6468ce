/*
 * Assigns each @BindView field of DrawActivity from the view hierarchy in its constructor and sets
 * them back to null in unbind. Each lookup passes Finder.findRequiredViewAsType the resource id, a
 * field description for its error message and the expected view class.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class DrawActivity_ViewBinding<T extends DrawActivity> implements Unbinder {
  protected T target;

  /**
   * All nine views are bound at construction, so an id that is missing from the layout fails here,
   * before any listener is wired.
   */
  public DrawActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rlLeft = finder.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.txTitle = finder.findRequiredViewAsType(source, R.id.tx_title, "field 'txTitle'", TextView.class);
    target.menu = finder.findRequiredViewAsType(source, R.id.rl_draw_list, "field 'menu'", RelativeLayout.class);
    target.txBeginDraw = finder.findRequiredViewAsType(source, R.id.tx_begin_draw, "field 'txBeginDraw'", TextView.class);
    target.ivPoint = finder.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.rlLottery = finder.findRequiredViewAsType(source, R.id.rl_lottery, "field 'rlLottery'", RelativeLayout.class);
    target.rlRecord = finder.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
    target.oneShop = finder.findRequiredViewAsType(source, R.id.one_shop, "field 'oneShop'", TextView.class);
    target.ivXl = finder.findRequiredViewAsType(source, R.id.iv_xl, "field 'ivXl'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind runs once: it nulls target at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlLeft = null;
    target.txTitle = null;
    target.menu = null;
    target.txBeginDraw = null;
    target.ivPoint = null;
    target.rlLottery = null;
    target.rlRecord = null;
    target.oneShop = null;
    target.ivXl = null;

    this.target = null;
  }
}
