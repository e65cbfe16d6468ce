/*
 * Fills the view fields of FindSimilarityActivity from its layout and later clears them. The
 * constructor finds each view by ID in source and casts it to the field's type. unbind nulls the
 * same 13 fields and then its own target, so it can run only once.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.HeaderView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class FindSimilarityActivity_ViewBinding<T extends FindSimilarityActivity> implements Unbinder {
  /**
   * Kept so unbind can reach the fields; null after unbind.
   */
  protected T target;

  public FindSimilarityActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.shopImage = finder.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    // Two fields are bound under IDs that differ from their names: txShopName uses shop_name and
    // recyclerView uses swipe_target. Both match the @BindView annotations on the activity.
    target.txShopName = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'txShopName'", TextView.class);
    target.llData = finder.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.rlData = finder.findRequiredViewAsType(source, R.id.rl_data, "field 'rlData'", RelativeLayout.class);
    target.view = finder.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    target.llText = finder.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
    target.swipeRefreshHeader = finder.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'swipeRefreshHeader'", HeaderView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
    // After unbind this field is null, which is why the activity's network callbacks check it
    // before use.
    target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.discount = finder.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left = null;
    target.title = null;
    target.line = null;
    target.shopImage = null;
    target.txShopName = null;
    target.llData = null;
    target.rlData = null;
    target.view = null;
    target.llText = null;
    target.swipeRefreshHeader = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
    target.discount = null;

    this.target = null;
  }
}
