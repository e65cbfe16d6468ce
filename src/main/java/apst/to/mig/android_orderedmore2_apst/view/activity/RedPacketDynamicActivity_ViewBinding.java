/*
 * Connects RedPacketDynamicActivity to its layout. The constructor finds five required views in
 * source through the Finder, checks each view's type and writes it into the target's fields.
 * unbind later nulls those fields and drops the target, so it must come after construction and
 * works only once.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class RedPacketDynamicActivity_ViewBinding<T extends RedPacketDynamicActivity> implements Unbinder {
  protected T target;

  public RedPacketDynamicActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.getRedPcg = finder.findRequiredViewAsType(source, R.id.get_red_pcg, "field 'getRedPcg'", TextView.class);
    target.sendRedPcg = finder.findRequiredViewAsType(source, R.id.send_red_pcg, "field 'sendRedPcg'", TextView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rel_left_finish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'rel_left_finish'", RelativeLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.getRedPcg = null;
    target.sendRedPcg = null;
    target.tv_title = null;
    target.rel_left_finish = null;
    target.viewPager = null;

    this.target = null;
  }
}
