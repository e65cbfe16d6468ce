/*
 * Wires the asset details fragment to its layout. The constructor looks up each view in the source
 * by resource id, casts it to the stated widget class and stores it in the matching field of the
 * target. unbind sets those same fields back to null. All lookups happen at once in the
 * constructor, so the source must already contain every listed id. The binding holds the target
 * only until the first unbind; a second unbind finds it null and throws.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * The type parameter lets this binding serve AssetDetailsFragment or any subclass, since it only
 * writes fields the subclass inherits. Those fields must be visible from this package, so none of
 * them can be private.
 */
public class AssetDetailsFragment_ViewBinding<T extends AssetDetailsFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind and is null afterwards, which is how unbind detects a repeated
   * call.
   */
  protected T target;

  /**
   * findRequiredViewAsType throws if an id is absent from the source or its view is not of the
   * given class. The quoted field name is used in that error message, so one missing or mistyped
   * view fails the whole bind.
   */
  public AssetDetailsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rlBj = finder.findRequiredViewAsType(source, R.id.rl_bj, "field 'rlBj'", RelativeLayout.class);
    // The cast class follows the layout, not the field name. The view with id img_getMoney must be
    // a RelativeLayout, and on the next line the view with id rel_top must be a TextView.
    target.imgGetMoney = finder.findRequiredViewAsType(source, R.id.img_getMoney, "field 'imgGetMoney'", RelativeLayout.class);
    target.relTop = finder.findRequiredViewAsType(source, R.id.rel_top, "field 'relTop'", TextView.class);
    target.imgZxing = finder.findRequiredViewAsType(source, R.id.img_zxing, "field 'imgZxing'", RelativeLayout.class);
    target.imgIcon = finder.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvNicename = finder.findRequiredViewAsType(source, R.id.tv_nicename, "field 'tvNicename'", TextView.class);
    target.tvLastTime = finder.findRequiredViewAsType(source, R.id.tv_lastTime, "field 'tvLastTime'", TextView.class);
    target.relIcon = finder.findRequiredViewAsType(source, R.id.rel_icon, "field 'relIcon'", RelativeLayout.class);
    target.tvAll = finder.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvAllNumber = finder.findRequiredViewAsType(source, R.id.tv_allNumber, "field 'tvAllNumber'", TextView.class);
    target.relAll = finder.findRequiredViewAsType(source, R.id.rel_all, "field 'relAll'", RelativeLayout.class);
    target.tvDj = finder.findRequiredViewAsType(source, R.id.tv_dj, "field 'tvDj'", TextView.class);
    target.tvDjNumber = finder.findRequiredViewAsType(source, R.id.tv_djNumber, "field 'tvDjNumber'", TextView.class);
    target.relDj = finder.findRequiredViewAsType(source, R.id.rel_dj, "field 'relDj'", RelativeLayout.class);
    target.tvJl = finder.findRequiredViewAsType(source, R.id.tv_jl, "field 'tvJl'", TextView.class);
    target.tvJlNumber = finder.findRequiredViewAsType(source, R.id.tv_jlNumber, "field 'tvJlNumber'", TextView.class);
    target.relJl = finder.findRequiredViewAsType(source, R.id.rel_jl, "field 'relJl'", RelativeLayout.class);
    target.tvYe = finder.findRequiredViewAsType(source, R.id.tv_ye, "field 'tvYe'", TextView.class);
    target.tvYesterday = finder.findRequiredViewAsType(source, R.id.tv_yesterday, "field 'tvYesterday'", TextView.class);
    target.relYe = finder.findRequiredViewAsType(source, R.id.rel_ye, "field 'relYe'", RelativeLayout.class);
    target.tvTo = finder.findRequiredViewAsType(source, R.id.tv_to, "field 'tvTo'", TextView.class);
    target.tvToday = finder.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.relToday = finder.findRequiredViewAsType(source, R.id.rel_today, "field 'relToday'", RelativeLayout.class);
    target.tvYj = finder.findRequiredViewAsType(source, R.id.tv_yj, "field 'tvYj'", TextView.class);
    target.tvYuji = finder.findRequiredViewAsType(source, R.id.tv_yuji, "field 'tvYuji'", TextView.class);
    target.relYj = finder.findRequiredViewAsType(source, R.id.rel_yj, "field 'relYj'", RelativeLayout.class);
    // From here down, the row containers are bound as LinearLayout, so changing any of these
    // elements to another layout class in the XML breaks its cast.
    target.linWhite = finder.findRequiredViewAsType(source, R.id.lin_white, "field 'linWhite'", LinearLayout.class);
    target.relZhbz = finder.findRequiredViewAsType(source, R.id.rel_zhbz, "field 'relZhbz'", LinearLayout.class);
    target.relSycx = finder.findRequiredViewAsType(source, R.id.rel_sycx, "field 'relSycx'", LinearLayout.class);
    target.linOne = finder.findRequiredViewAsType(source, R.id.lin_one, "field 'linOne'", LinearLayout.class);
    target.rlMm = finder.findRequiredViewAsType(source, R.id.rl_mm, "field 'rlMm'", LinearLayout.class);
    target.relZhlc = finder.findRequiredViewAsType(source, R.id.rel_zhlc, "field 'relZhlc'", LinearLayout.class);
    target.linTwo = finder.findRequiredViewAsType(source, R.id.lin_two, "field 'linTwo'", LinearLayout.class);
    target.relTgzhcx = finder.findRequiredViewAsType(source, R.id.rel_tgzhcx, "field 'relTgzhcx'", LinearLayout.class);
    target.relJyjl = finder.findRequiredViewAsType(source, R.id.rel_jyjl, "field 'relJyjl'", LinearLayout.class);
    target.linThree = finder.findRequiredViewAsType(source, R.id.lin_three, "field 'linThree'", LinearLayout.class);
    target.relHq = finder.findRequiredViewAsType(source, R.id.rel_hq, "field 'relHq'", LinearLayout.class);
    target.rlDh = finder.findRequiredViewAsType(source, R.id.rl_dh, "field 'rlDh'", LinearLayout.class);
    target.linFour = finder.findRequiredViewAsType(source, R.id.lin_four, "field 'linFour'", LinearLayout.class);
    target.rlJd = finder.findRequiredViewAsType(source, R.id.rl_jd, "field 'rlJd'", LinearLayout.class);
    target.relWdyqm = finder.findRequiredViewAsType(source, R.id.rel_wdyqm, "field 'relWdyqm'", LinearLayout.class);
    target.linFive = finder.findRequiredViewAsType(source, R.id.lin_five, "field 'linFive'", LinearLayout.class);
    target.rlAll = finder.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    // This is the support-library SwipeRefreshLayout, so the widget in the layout must be that
    // same class for the cast to succeed.
    target.swipeRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Clears every field the constructor set, so the fragment keeps no view references after its
   * view is released.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails loudly here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBj = null;
    target.imgGetMoney = null;
    target.relTop = null;
    target.imgZxing = null;
    target.imgIcon = null;
    target.tvNicename = null;
    target.tvLastTime = null;
    target.relIcon = null;
    target.tvAll = null;
    target.tvAllNumber = null;
    target.relAll = null;
    target.tvDj = null;
    target.tvDjNumber = null;
    target.relDj = null;
    target.tvJl = null;
    target.tvJlNumber = null;
    target.relJl = null;
    target.tvYe = null;
    target.tvYesterday = null;
    target.relYe = null;
    target.tvTo = null;
    target.tvToday = null;
    target.relToday = null;
    target.tvYj = null;
    target.tvYuji = null;
    target.relYj = null;
    target.linWhite = null;
    target.relZhbz = null;
    target.relSycx = null;
    target.linOne = null;
    target.rlMm = null;
    target.relZhlc = null;
    target.linTwo = null;
    target.relTgzhcx = null;
    target.relJyjl = null;
    target.linThree = null;
    target.relHq = null;
    target.rlDh = null;
    target.linFour = null;
    target.rlJd = null;
    target.relWdyqm = null;
    target.linFive = null;
    target.rlAll = null;
    target.swipeRefreshLayout = null;

    // The target is dropped last, which makes this binding unusable; attaching views again needs a
    // new binding.
    this.target = null;
  }
}
