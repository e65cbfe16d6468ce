/*
 * Assigns EmitTreasureFragment's four bound views from the source by resource id, each checked
 * against its given class. unbind nulls them again, and it may run only once.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class EmitTreasureFragment_ViewBinding<T extends EmitTreasureFragment> implements Unbinder {
  protected T target;

  public EmitTreasureFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The RecyclerView is found under swipe_target, so the layout must give that id to a
    // RecyclerView.
    target.mRecycleView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
    target.allMoney = finder.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
    target.allPeploNum = finder.findRequiredViewAsType(source, R.id.all_peplo_num, "field 'allPeploNum'", TextView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleView = null;
    target.allMoney = null;
    target.allPeploNum = null;
    target.swipeToLoadLayout = null;

    this.target = null;
  }
}
