/*
 * Fills the eight annotated view fields of a ShopFragment from the inflated layout when
 * constructed, keeping the target so that unbind can null the same eight fields later. A second
 * unbind throws, because the target reference is cleared at the end of the first.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.fragment;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.recyclerview.view.MyRecycleView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ShopFragment_ViewBinding<T extends ShopFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required and typed; the quoted field name is the label the finder uses when a
   * view id is missing or of another type.
   */
  public ShopFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.txLocation = finder.findRequiredViewAsType(source, R.id.location, "field 'txLocation'", TextView.class);
    target.rlSearch = finder.findRequiredViewAsType(source, R.id.search, "field 'rlSearch'", RelativeLayout.class);
    target.goldCoin = finder.findRequiredViewAsType(source, R.id.gold_coin, "field 'goldCoin'", LinearLayout.class);
    target.tilte = finder.findRequiredViewAsType(source, R.id.tilte, "field 'tilte'", RelativeLayout.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", MyRecycleView.class);
    target.homeGif = finder.findRequiredViewAsType(source, R.id.home_gif, "field 'homeGif'", RelativeLayout.class);
    target.editSearch = finder.findRequiredViewAsType(source, R.id.editSearch, "field 'editSearch'", EditText.class);
    target.rlAll = finder.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is null only after an earlier unbind, so unbinding twice is rejected rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txLocation = null;
    target.rlSearch = null;
    target.goldCoin = null;
    target.tilte = null;
    target.recyclerview = null;
    target.homeGif = null;
    target.editSearch = null;
    target.rlAll = null;

    // Dropping the reference lets the fragment be collected and marks this binding as used.
    this.target = null;
  }
}
