/*
 * Copies the required views of the inflated layout into the fields of a JesusChristNewActivity,
 * and later releases them. The constructor looks up each view by resource id through the Finder
 * and casts it to the widget class its field expects, so binding must happen after the layout
 * exists. unbind then nulls every one of those fields and drops the held activity. The two steps
 * pair once: a second unbind finds the target already null and throws.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class JesusChristNewActivity_ViewBinding<T extends JesusChristNewActivity> implements Unbinder {
  /**
   * The bound activity. The constructor sets it and unbind clears it at the very end, which is how
   * a repeated unbind is detected.
   */
  protected T target;

  /**
   * Runs every lookup eagerly, so a view that is missing from the layout or of the wrong type
   * fails here rather than at first use.
   */
  public JesusChristNewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field description goes into the error Butter Knife raises when the id is absent,
    // naming the field that could not be bound.
    target.right = finder.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.ivyesu = finder.findRequiredViewAsType(source, R.id.ivyesu, "field 'ivyesu'", ImageView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.times = finder.findRequiredViewAsType(source, R.id.times, "field 'times'", TextView.class);
    target.ll1 = finder.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.allMoney = finder.findRequiredViewAsType(source, R.id.all_money, "field 'allMoney'", TextView.class);
    target.userAll = finder.findRequiredViewAsType(source, R.id.user_all, "field 'userAll'", TextView.class);
    target.rls = finder.findRequiredViewAsType(source, R.id.rls, "field 'rls'", RelativeLayout.class);
    target.gif = finder.findRequiredViewAsType(source, R.id.gif, "field 'gif'", ImageView.class);
    target.llImage = finder.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    target.md = finder.findRequiredViewAsType(source, R.id.md, "field 'md'", LinearLayout.class);
    target.minc = finder.findRequiredViewAsType(source, R.id.minc, "field 'minc'", TextView.class);
    // Here the field names differ from the ids (viewpager fills viewPager, dot_group fills
    // linearLayout), so a changed layout id means changing the R.id reference here, not the field.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.linearLayout = finder.findRequiredViewAsType(source, R.id.dot_group, "field 'linearLayout'", LinearLayout.class);
    target.rlview = finder.findRequiredViewAsType(source, R.id.rlview, "field 'rlview'", RelativeLayout.class);
    target.baoming = finder.findRequiredViewAsType(source, R.id.baoming, "field 'baoming'", TextView.class);
    target.image1 = finder.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.name1 = finder.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.image2 = finder.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.name2 = finder.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.image3 = finder.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.name3 = finder.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
    target.sex1 = finder.findRequiredViewAsType(source, R.id.sex1, "field 'sex1'", ImageView.class);
    target.getMoney1 = finder.findRequiredViewAsType(source, R.id.get_money1, "field 'getMoney1'", TextView.class);
    target.sex2 = finder.findRequiredViewAsType(source, R.id.sex2, "field 'sex2'", ImageView.class);
    target.getMoney2 = finder.findRequiredViewAsType(source, R.id.get_money2, "field 'getMoney2'", TextView.class);
    target.sex3 = finder.findRequiredViewAsType(source, R.id.sex3, "field 'sex3'", ImageView.class);
    target.getMoney3 = finder.findRequiredViewAsType(source, R.id.get_money3, "field 'getMoney3'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local so that the null check and all the clears act on the same
    // instance.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the view fields stops the activity holding the views once bindings are cleared; this
    // list mirrors the constructor's assignments one for one.
    target.right = null;
    target.ivyesu = null;
    target.time = null;
    target.times = null;
    target.ll1 = null;
    target.allMoney = null;
    target.userAll = null;
    target.rls = null;
    target.gif = null;
    target.llImage = null;
    target.md = null;
    target.minc = null;
    target.viewPager = null;
    target.linearLayout = null;
    target.rlview = null;
    target.baoming = null;
    target.image1 = null;
    target.name1 = null;
    target.image2 = null;
    target.name2 = null;
    target.image3 = null;
    target.name3 = null;
    target.sex1 = null;
    target.getMoney1 = null;
    target.sex2 = null;
    target.getMoney2 = null;
    target.sex3 = null;
    target.getMoney3 = null;

    // Cleared last, so only an unbind that has finished every clear marks the bindings as gone.
    this.target = null;
  }
}
