/*
 * Fills four view fields of a ReceiveTreasureFragment from a source view and clears them again on
 * unbind. The constructor keeps the target, then looks up each view by id through the finder,
 * which requires the view to exist and to match the given class. unbind nulls the same four fields
 * and then drops the target, so each binding can be unbound once.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class ReceiveTreasureFragment_ViewBinding<T extends ReceiveTreasureFragment> implements Unbinder {
    protected T target;

    public ReceiveTreasureFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Lookups run in order, and a missing or mistyped view makes the finder throw, so any
        // fields above that line are already assigned.
        target.mRecycleView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
        target.sendAllMoney = finder.findRequiredViewAsType(source, R.id.send_all_money, "field 'sendAllMoney'", TextView.class);
        target.tv_getMoney = finder.findRequiredViewAsType(source, R.id.tv_getMoney, "field 'tv_getMoney'", TextView.class);
        target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRecycleView = null;
        target.sendAllMoney = null;
        target.tv_getMoney = null;
        target.swipeToLoadLayout = null;

        this.target = null;
    }
}
