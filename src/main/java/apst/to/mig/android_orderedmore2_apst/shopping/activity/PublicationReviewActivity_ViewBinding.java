/*
 * Ties a PublicationReviewActivity to seven views in its layout and later releases them, following
 * Butter Knife's Unbinder contract. The constructor fills each field from the layout, and unbind
 * clears them all so the activity no longer holds those views.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.view.view.RatingView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class PublicationReviewActivity_ViewBinding<T extends PublicationReviewActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup finds the view by id in source and casts it to the given class. A missing view or
   * a wrong type fails at once, and the quoted field name labels that error.
   */
  public PublicationReviewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.pull = finder.findRequiredViewAsType(source, R.id.pull, "field 'pull'", RelativeLayout.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.RatingView = finder.findRequiredViewAsType(source, R.id.RatingView, "field 'RatingView'", RatingView.class);
    target.view = finder.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
    target.rlEdittext = finder.findRequiredViewAsType(source, R.id.rl_edittext, "field 'rlEdittext'", RelativeLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left = null;
    target.pull = null;
    target.line = null;
    target.RatingView = null;
    target.view = null;
    target.rlEdittext = null;
    target.recyclerView = null;

    this.target = null;
  }
}
