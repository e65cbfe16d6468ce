/*
 * Assigns eight view fields of a SucessActivity and later clears them. Each id is looked up in
 * source through the finder and cast to the widget class given. unbind nulls the same fields, then
 * forgets the target so a second unbind is rejected.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class SucessActivity_ViewBinding<T extends SucessActivity> implements Unbinder {
  protected T target;

  public SucessActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.finish = finder.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    target.relLeftFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'relLeftFinish'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tltle1 = finder.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    // money and tvOk are bound here though SucessActivity reads only tvOk, in its listener; both
    // ids still have to exist in the layout or binding fails.
    target.money = finder.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.tvOk = finder.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    // The id R.id.text feeds the field txText, so renaming either side requires changing this line
    // too.
    target.txText = finder.findRequiredViewAsType(source, R.id.text, "field 'txText'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeated unbind because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.finish = null;
    target.relLeftFinish = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tltle1 = null;
    target.money = null;
    target.tvOk = null;
    target.txText = null;

    this.target = null;
  }
}
