/*
 * Fills the four view fields of ConsultativeHistoryActivity by looking up ids in source through
 * the Finder. It keeps the activity so that unbind can later set those same fields back to null.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class ConsultativeHistoryActivity_ViewBinding<T extends ConsultativeHistoryActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: Butter Knife throws if the id is absent from source or the view has a
   * different type.
   */
  public ConsultativeHistoryActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once, because the target is cleared at the end; a second call throws
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left = null;
    target.title = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;

    this.target = null;
  }
}
