/*
 * Fills the @BindView fields of PublicationEvaluationActivity and later clears them. The
 * constructor looks up each view id in source through the Finder and casts the view to the field's
 * type. findRequiredViewAsType fails when a view is absent or of another type, so the layout and
 * the fields must stay in step. unbind sets every bound field back to null and drops the target.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.view.view.RatingView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class PublicationEvaluationActivity_ViewBinding<T extends PublicationEvaluationActivity> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks this binding as cleared.
   */
  protected T target;

  public PublicationEvaluationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text names the field in the error raised for a missing or mistyped view, so it
    // must match the field being assigned.
    target.finish = finder.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tltle1 = finder.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.shopImage = finder.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    target.RatingView = finder.findRequiredViewAsType(source, R.id.RatingView, "field 'RatingView'", RatingView.class);
    target.view = finder.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    target.content = finder.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.rlEdittext = finder.findRequiredViewAsType(source, R.id.rl_edittext, "field 'rlEdittext'", RelativeLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.chrildCbSelect = finder.findRequiredViewAsType(source, R.id.chrild_cb_select, "field 'chrildCbSelect'", CheckBox.class);
    target.llAnonymous = finder.findRequiredViewAsType(source, R.id.ll_anonymous, "field 'llAnonymous'", LinearLayout.class);
    target.RatingViewShop = finder.findRequiredViewAsType(source, R.id.RatingView_shop, "field 'RatingViewShop'", RatingView.class);
    target.pull = finder.findRequiredViewAsType(source, R.id.pull, "field 'pull'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finish = null;
    target.relLeftFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tltle1 = null;
    target.shopImage = null;
    target.RatingView = null;
    target.view = null;
    target.content = null;
    target.rlEdittext = null;
    target.recyclerView = null;
    target.chrildCbSelect = null;
    target.llAnonymous = null;
    target.RatingViewShop = null;
    target.pull = null;

    // Clearing the target is what makes a repeated unbind fail the null check above.
    this.target = null;
  }
}
