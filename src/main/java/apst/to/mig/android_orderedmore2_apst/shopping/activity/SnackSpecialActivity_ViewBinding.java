/*
 * Implements ButterKnife's Unbinder for SnackSpecialActivity. The constructor finds twenty views
 * by id in the given source and assigns each one directly to a matching field of the activity.
 * unbind nulls those same twenty fields and then its own target reference. The quoted string names
 * the field in the lookup's error when a view is missing or of the wrong type.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.shopping.view.LoadMoreRecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SnackSpecialActivity_ViewBinding<T extends SnackSpecialActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * gone.
   */
  protected T target;

  public SnackSpecialActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Direct field assignment means these fields must be visible from this package in
    // SnackSpecialActivity.
    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.tvBrand = finder.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.imgBrand = finder.findRequiredViewAsType(source, R.id.img_brand, "field 'imgBrand'", ImageView.class);
    target.linBrand = finder.findRequiredViewAsType(source, R.id.lin_brand, "field 'linBrand'", LinearLayout.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.imgUp = finder.findRequiredViewAsType(source, R.id.img_up, "field 'imgUp'", ImageView.class);
    target.imgDown = finder.findRequiredViewAsType(source, R.id.img_down, "field 'imgDown'", ImageView.class);
    target.linPrice = finder.findRequiredViewAsType(source, R.id.lin_price, "field 'linPrice'", LinearLayout.class);
    target.edSearch = finder.findRequiredViewAsType(source, R.id.ed_search, "field 'edSearch'", EditText.class);
    target.imgSearch = finder.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.relSearch = finder.findRequiredViewAsType(source, R.id.rel_search, "field 'relSearch'", RelativeLayout.class);
    // llSearch and rlSearch below are separate RelativeLayouts with different ids, ll_search and
    // rl_search.
    target.llSearch = finder.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", RelativeLayout.class);
    target.img = finder.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    // The view with id my_list is cast to the app's LoadMoreRecyclerView, so the layout must
    // declare that class for this id.
    target.mListView = finder.findRequiredViewAsType(source, R.id.my_list, "field 'mListView'", LoadMoreRecyclerView.class);
    target.rlSearch = finder.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.ivNo = finder.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.txShow = finder.findRequiredViewAsType(source, R.id.tx_show, "field 'txShow'", TextView.class);
    target.rlNoComment = finder.findRequiredViewAsType(source, R.id.rl_no_comment, "field 'rlNoComment'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field the constructor set, so the activity holds no views after unbinding.
    target.left = null;
    target.title = null;
    target.line = null;
    target.tvBrand = null;
    target.imgBrand = null;
    target.linBrand = null;
    target.tvPrice = null;
    target.imgUp = null;
    target.imgDown = null;
    target.linPrice = null;
    target.edSearch = null;
    target.imgSearch = null;
    target.relSearch = null;
    target.llSearch = null;
    target.img = null;
    target.mListView = null;
    target.rlSearch = null;
    target.ivNo = null;
    target.txShow = null;
    target.rlNoComment = null;

    this.target = null;
  }
}
