/*
 * Finds the views of the wallet screen in the given source and stores them in MoneyActivity's
 * fields, then nulls those same fields on unbind. The activity's click handling and network
 * callback write to these fields, so the constructor must run before initView starts the request.
 * Each instance can be unbound once, because unbind clears its own target reference.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.view.LineView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class MoneyActivity_ViewBinding<T extends MoneyActivity> implements Unbinder {
  /**
   * Activity being bound; null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  public MoneyActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the Finder fail and name the quoted field.
    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
    target.tltle1 = finder.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.allMoney = finder.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
    target.leijiGet = finder.findRequiredViewAsType(source, R.id.leiji_get, "field 'leijiGet'", TextView.class);
    target.friendSendGet = finder.findRequiredViewAsType(source, R.id.friend_send_get, "field 'friendSendGet'", TextView.class);
    target.friendQiangGet = finder.findRequiredViewAsType(source, R.id.friend_qiang_get, "field 'friendQiangGet'", TextView.class);
    target.rlHb = finder.findRequiredViewAsType(source, R.id.rl_hb, "field 'rlHb'", RelativeLayout.class);
    target.lineView = finder.findRequiredViewAsType(source, R.id.lineView, "field 'lineView'", LineView.class);
    // The withdrawal control is bound as a TextView, although its id and field name suggest an
    // image.
    target.ivTx = finder.findRequiredViewAsType(source, R.id.iv_tx, "field 'ivTx'", TextView.class);
    target.getMore = finder.findRequiredViewAsType(source, R.id.get_more, "field 'getMore'", TextView.class);
    target.allGet = finder.findRequiredViewAsType(source, R.id.all_get, "field 'allGet'", TextView.class);
    target.getTime = finder.findRequiredViewAsType(source, R.id.get_time, "field 'getTime'", TextView.class);
    target.rlline = finder.findRequiredViewAsType(source, R.id.rlline, "field 'rlline'", RelativeLayout.class);
    target.ivMx = finder.findRequiredViewAsType(source, R.id.iv_mx, "field 'ivMx'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left = null;
    target.tltle1 = null;
    target.allMoney = null;
    target.leijiGet = null;
    target.friendSendGet = null;
    target.friendQiangGet = null;
    target.rlHb = null;
    target.lineView = null;
    target.ivTx = null;
    target.getMore = null;
    target.allGet = null;
    target.getTime = null;
    target.rlline = null;
    target.ivMx = null;

    // Releasing the activity lets it be collected and arms the guard above.
    this.target = null;
  }
}
