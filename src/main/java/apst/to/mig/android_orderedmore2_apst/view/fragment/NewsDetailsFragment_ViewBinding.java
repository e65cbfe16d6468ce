/*
 * Fills NewsDetailsFragment's recyclerView and swipeToLoadLayout with views found in a source, and
 * empties them again. The constructor must run first; unbind works only once.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import android.support.v7.widget.RecyclerView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class NewsDetailsFragment_ViewBinding<T extends NewsDetailsFragment> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required. A missing id or a wrong view type in video_fragment throws here.
     */
    public NewsDetailsFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.recyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws IllegalStateException instead of
        // quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.swipeToLoadLayout = null;

        // Also marks this binding as spent for the check above.
        this.target = null;
    }
}
