/*
 * Looks up the nine view fields of a RedPacketDynamicNewActivity by id in the given source, checks
 * each type, assigns them, and clears them again on unbind. All lookups run in the constructor. A
 * missing or mistyped view makes the required lookup fail, with the quoted field name in the
 * error.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class RedPacketDynamicNewActivity_ViewBinding<T extends RedPacketDynamicNewActivity> implements Unbinder {
  /**
   * Activity being bound; it becomes null once unbind has run.
   */
  protected T target;

  public RedPacketDynamicNewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rlFinish = finder.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvSr = finder.findRequiredViewAsType(source, R.id.tv_sr, "field 'tvSr'", TextView.class);
    target.tvGetMoney = finder.findRequiredViewAsType(source, R.id.tv_getMoney, "field 'tvGetMoney'", TextView.class);
    target.relSr = finder.findRequiredViewAsType(source, R.id.rel_sr, "field 'relSr'", RelativeLayout.class);
    target.tvZc = finder.findRequiredViewAsType(source, R.id.tv_zc, "field 'tvZc'", TextView.class);
    target.tvGiveMoney = finder.findRequiredViewAsType(source, R.id.tv_giveMoney, "field 'tvGiveMoney'", TextView.class);
    target.linTwo = finder.findRequiredViewAsType(source, R.id.lin_two, "field 'linTwo'", LinearLayout.class);
    target.mRecycleView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  /**
   * Sets every bound field back to null so the activity no longer holds its views. A second call
   * finds target null and throws.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlFinish = null;
    target.tvSr = null;
    target.tvGetMoney = null;
    target.relSr = null;
    target.tvZc = null;
    target.tvGiveMoney = null;
    target.linTwo = null;
    target.mRecycleView = null;
    target.swipeToLoadLayout = null;

    this.target = null;
  }
}
