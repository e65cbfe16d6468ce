/*
 * Finds the views of the market chart screen in the given source and stores them in
 * MarketActivity's fields, then nulls those same fields on unbind. The activity's listeners and
 * network callback rely on these fields, so the constructor must finish before initView or
 * initListener touches them. Each instance can be unbound once, because unbind clears its own
 * target reference.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.example.admin.klineview.kline.KLineView;

public class MarketActivity_ViewBinding<T extends MarketActivity> implements Unbinder {
  /**
   * Activity being bound; null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  public MarketActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the Finder fail and name the quoted field,
    // so the activity never sees a half-filled set.
    target.finish = finder.findRequiredViewAsType(source, R.id.finish, "field 'finish'", RelativeLayout.class);
    target.tltle1 = finder.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvISAC = finder.findRequiredViewAsType(source, R.id.tv_ISAC, "field 'tvISAC'", TextView.class);
    target.tvGreen = finder.findRequiredViewAsType(source, R.id.tv_green, "field 'tvGreen'", TextView.class);
    target.relT = finder.findRequiredViewAsType(source, R.id.rel_t, "field 'relT'", RelativeLayout.class);
    // This lookup does no class check because the field is a plain View.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.lineT = finder.findRequiredViewAsType(source, R.id.line_t, "field 'lineT'", LinearLayout.class);
    target.tvHight = finder.findRequiredViewAsType(source, R.id.tv_hight, "field 'tvHight'", TextView.class);
    target.tvDown = finder.findRequiredViewAsType(source, R.id.tv_down, "field 'tvDown'", TextView.class);
    target.tvVolume = finder.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.lin2 = finder.findRequiredViewAsType(source, R.id.lin2, "field 'lin2'", LinearLayout.class);
    target.klvMain = finder.findRequiredViewAsType(source, R.id.klv_main, "field 'klvMain'", KLineView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finish = null;
    target.tltle1 = null;
    target.tvName = null;
    target.tvISAC = null;
    target.tvGreen = null;
    target.relT = null;
    target.view = null;
    target.lineT = null;
    target.tvHight = null;
    target.tvDown = null;
    target.tvVolume = null;
    target.lin2 = null;
    target.klvMain = null;
    target.time = null;
    // After this, the activity's onDestroy null check on the chart is what stops it from calling a
    // cleared field.
    target.swipeToLoadLayout = null;

    // Releasing the activity lets it be collected and arms the guard above.
    this.target = null;
  }
}
