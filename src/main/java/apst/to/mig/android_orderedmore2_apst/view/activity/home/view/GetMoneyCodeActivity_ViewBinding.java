/*
 * Fills six view fields of a GetMoneyCodeActivity (one RelativeLayout, three TextViews and two
 * ImageViews) from a layout source. Unbind nulls them all and works only once per binding.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class GetMoneyCodeActivity_ViewBinding<T extends GetMoneyCodeActivity> implements Unbinder {
  protected T target;

  public GetMoneyCodeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgName = finder.findRequiredViewAsType(source, R.id.img_name, "field 'imgName'", ImageView.class);
    target.tvCode = finder.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    // The id img_Code mixes case, and it must match the layout exactly because resource ids are
    // case-sensitive.
    target.imgCode = finder.findRequiredViewAsType(source, R.id.img_Code, "field 'imgCode'", ImageView.class);
    target.tvOk = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind; the final assignment below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relLeftFinish = null;
    target.tvTitle = null;
    target.imgName = null;
    target.tvCode = null;
    target.imgCode = null;
    target.tvOk = null;

    this.target = null;
  }
}
