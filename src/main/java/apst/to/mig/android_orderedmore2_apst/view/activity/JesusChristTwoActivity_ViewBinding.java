/*
 * Wires a JesusChristTwoActivity to its layout. The constructor fetches each required view by
 * resource id through the Finder, casts it to the widget class its field expects, and stores it on
 * the activity. unbind later sets the same fields back to null and forgets the activity.
 * Construction has to follow inflation of the layout, because every lookup is mandatory, and
 * unbind is one-shot because the cleared target makes any further call throw.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class JesusChristTwoActivity_ViewBinding<T extends JesusChristTwoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; null afterwards marks the bindings as
   * released.
   */
  protected T target;

  /**
   * All lookups happen here in one pass. A missing id, or a view of another class, stops binding
   * with an error that names the field in its quoted description.
   */
  public JesusChristTwoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
    target.ivyesu = finder.findRequiredViewAsType(source, R.id.ivyesu, "field 'ivyesu'", ImageView.class);
    target.ll1 = finder.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.rls = finder.findRequiredViewAsType(source, R.id.rls, "field 'rls'", RelativeLayout.class);
    target.hdGz = finder.findRequiredViewAsType(source, R.id.hd_gz, "field 'hdGz'", ImageView.class);
    target.openTime = finder.findRequiredViewAsType(source, R.id.open_time, "field 'openTime'", TextView.class);
    target.ll = finder.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // Field names do not always match ids: recycler fills mRecy, and further down viewpager and
    // dot_group fill viewPager and dotGroup, so a layout id change must be made in the R.id
    // reference here.
    target.mRecy = finder.findRequiredViewAsType(source, R.id.recycler, "field 'mRecy'", RecyclerView.class);
    target.image1 = finder.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.sex1 = finder.findRequiredViewAsType(source, R.id.sex1, "field 'sex1'", ImageView.class);
    target.name1 = finder.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.getMoney1 = finder.findRequiredViewAsType(source, R.id.get_money1, "field 'getMoney1'", TextView.class);
    target.image2 = finder.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.sex2 = finder.findRequiredViewAsType(source, R.id.sex2, "field 'sex2'", ImageView.class);
    target.name2 = finder.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.getMoney2 = finder.findRequiredViewAsType(source, R.id.get_money2, "field 'getMoney2'", TextView.class);
    target.image3 = finder.findRequiredViewAsType(source, R.id.image3, "field 'image3'", ImageView.class);
    target.sex3 = finder.findRequiredViewAsType(source, R.id.sex3, "field 'sex3'", ImageView.class);
    target.name3 = finder.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
    target.getMoney3 = finder.findRequiredViewAsType(source, R.id.get_money3, "field 'getMoney3'", TextView.class);
    target.llImage = finder.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    target.tvHeadline = finder.findRequiredViewAsType(source, R.id.tv_headline, "field 'tvHeadline'", TextView.class);
    target.ivNative1 = finder.findRequiredViewAsType(source, R.id.iv_native1, "field 'ivNative1'", ImageView.class);
    target.tvNative1 = finder.findRequiredViewAsType(source, R.id.tv_native1, "field 'tvNative1'", TextView.class);
    target.ivNative2 = finder.findRequiredViewAsType(source, R.id.iv_native2, "field 'ivNative2'", ImageView.class);
    target.tvNative2 = finder.findRequiredViewAsType(source, R.id.tv_native2, "field 'tvNative2'", TextView.class);
    target.ivNative3 = finder.findRequiredViewAsType(source, R.id.iv_native3, "field 'ivNative3'", ImageView.class);
    target.llGg = finder.findRequiredViewAsType(source, R.id.ll_gg, "field 'llGg'", LinearLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.dotGroup = finder.findRequiredViewAsType(source, R.id.dot_group, "field 'dotGroup'", LinearLayout.class);
    target.rlview = finder.findRequiredViewAsType(source, R.id.rlview, "field 'rlview'", RelativeLayout.class);
    target.caxun = finder.findRequiredViewAsType(source, R.id.caxun, "field 'caxun'", ImageView.class);
    // containertt2 is the only FrameLayout bound; the cast class must match the layout's element
    // or the typed lookup fails.
    target.containertt2 = finder.findRequiredViewAsType(source, R.id.containertt2, "field 'containertt2'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy is checked once and then used for every clear, so all fields are reset on the
    // same activity.
    T target = this.target;
    // Guards the one-shot contract: after a completed unbind the target is null and this throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field set in the constructor is reset here, releasing the activity's references to the
    // views.
    target.left = null;
    target.ivyesu = null;
    target.ll1 = null;
    target.rls = null;
    target.hdGz = null;
    target.openTime = null;
    target.ll = null;
    target.mRecy = null;
    target.image1 = null;
    target.sex1 = null;
    target.name1 = null;
    target.getMoney1 = null;
    target.image2 = null;
    target.sex2 = null;
    target.name2 = null;
    target.getMoney2 = null;
    target.image3 = null;
    target.sex3 = null;
    target.name3 = null;
    target.getMoney3 = null;
    target.llImage = null;
    target.tvHeadline = null;
    target.ivNative1 = null;
    target.tvNative1 = null;
    target.ivNative2 = null;
    target.tvNative2 = null;
    target.ivNative3 = null;
    target.llGg = null;
    target.viewPager = null;
    target.dotGroup = null;
    target.rlview = null;
    target.caxun = null;
    target.containertt2 = null;

    // Done only after every field has been cleared.
    this.target = null;
  }
}
