/*
 * Assigns BrandHallActivity's annotated view fields from its layout and later clears them. The
 * constructor looks up each id through findRequiredViewAsType, casting to the field's type, and
 * unbind sets the same fields back to null; one instance can be unbound only once.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.FooterView;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import cn.finalteam.loadingviewfinal.RecyclerViewFinal;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class BrandHallActivity_ViewBinding<T extends BrandHallActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the activity; set to null once unbinding is done.
   */
  protected T target;

  /**
   * Each lookup passes a field label that the finder can use in its error message when an id is
   * missing or of the wrong type.
   */
  public BrandHallActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.mRvList = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRvList'", RecyclerViewFinal.class);
    target.swipeLoadMoreFooter = finder.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'swipeLoadMoreFooter'", FooterView.class);
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.finish = finder.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tltle1 = finder.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, callbacks that check swipeToLoadLayout for null skip touching the view.
    target.swipeRefreshHeader = null;
    target.mRvList = null;
    target.swipeLoadMoreFooter = null;
    target.swipeToLoadLayout = null;
    target.finish = null;
    target.relLeftFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tltle1 = null;

    // Clearing the reference marks this binding as used up and drops its hold on the activity.
    this.target = null;
  }
}
