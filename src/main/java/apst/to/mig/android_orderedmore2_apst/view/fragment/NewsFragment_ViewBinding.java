/*
 * Looks up NewsFragment's seven views by id in the source, stores them in its fields, and clears
 * them again on unbind.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: findRequiredViewAsType receives the field name for its error message
   * when a view is missing or has the wrong type.
   */
  public NewsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvVideo = finder.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvNews = finder.findRequiredViewAsType(source, R.id.tv_news, "field 'tvNews'", TextView.class);
    target.tvVideoDown = finder.findRequiredViewAsType(source, R.id.tv_video_down, "field 'tvVideoDown'", ImageView.class);
    target.tvNewsDown = finder.findRequiredViewAsType(source, R.id.tv_news_down, "field 'tvNewsDown'", ImageView.class);
    target.viewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.magicIndicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.linTop = finder.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag. It is nulled at the end, so a second unbind throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVideo = null;
    target.tvNews = null;
    target.tvVideoDown = null;
    target.tvNewsDown = null;
    target.viewpager = null;
    target.magicIndicator = null;
    target.linTop = null;

    this.target = null;
  }
}
