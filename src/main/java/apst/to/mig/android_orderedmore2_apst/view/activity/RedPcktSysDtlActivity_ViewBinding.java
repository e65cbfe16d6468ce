/*
 * Wires RedPcktSysDtlActivity's ad containers, native-ad text and image slots, headline, price,
 * money and time labels, title bar, pager, list and ten numbered image slots to the views of its
 * layout. The constructor runs one Finder lookup per field against source and stores the result
 * straight into the target. unbind walks the same fields in the same order, sets each to null and
 * then forgets the target. The pair is used construct-then-unbind, and one binding instance can be
 * unbound only once.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.view.view.BottomScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Fills the view fields of RedPcktSysDtlActivity. Every id is required and must match the declared
 * type, or the lookup throws.
 */
public class RedPcktSysDtlActivity_ViewBinding<T extends RedPcktSysDtlActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards, which is how unbind detects a
   * repeat call.
   */
  protected T target;

  /**
   * Lookups run top to bottom, and each assignment happens as soon as its view is found. If a
   * later id is missing or has the wrong type, the exception leaves the earlier fields already set
   * on the target. The quoted description carries the field name, so the error names the field
   * rather than the id.
   */
  public RedPcktSysDtlActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.adContainer = finder.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", LinearLayout.class);
    target.cotent = finder.findRequiredViewAsType(source, R.id.cotent, "field 'cotent'", TextView.class);
    // The scroll view is requested as the app's own BottomScrollView, so the layout must use that
    // class at this id or the typed lookup throws.
    target.scrollview = finder.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", BottomScrollView.class);
    target.source = finder.findRequiredViewAsType(source, R.id.source, "field 'source'", TextView.class);
    target.container = finder.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.bannerContainer = finder.findRequiredViewAsType(source, R.id.bannerContainer, "field 'bannerContainer'", FrameLayout.class);
    target.expressAdContainer = finder.findRequiredViewAsType(source, R.id.express_ad_container, "field 'expressAdContainer'", LinearLayout.class);
    // Ids ending in 12 are separate views from their unsuffixed counterparts, and each gets its
    // own field.
    target.adContainer12 = finder.findRequiredViewAsType(source, R.id.ad_container12, "field 'adContainer12'", LinearLayout.class);
    target.expressAdContainer12 = finder.findRequiredViewAsType(source, R.id.express_ad_container12, "field 'expressAdContainer12'", LinearLayout.class);
    target.tvNative1 = finder.findRequiredViewAsType(source, R.id.tv_native1, "field 'tvNative1'", TextView.class);
    target.tvNative2 = finder.findRequiredViewAsType(source, R.id.tv_native2, "field 'tvNative2'", TextView.class);
    target.ivNative1 = finder.findRequiredViewAsType(source, R.id.iv_native1, "field 'ivNative1'", ImageView.class);
    target.ivNative2 = finder.findRequiredViewAsType(source, R.id.iv_native2, "field 'ivNative2'", ImageView.class);
    target.ivNative3 = finder.findRequiredViewAsType(source, R.id.iv_native3, "field 'ivNative3'", ImageView.class);
    target.tvNative112 = finder.findRequiredViewAsType(source, R.id.tv_native112, "field 'tvNative112'", TextView.class);
    target.tvNative212 = finder.findRequiredViewAsType(source, R.id.tv_native212, "field 'tvNative212'", TextView.class);
    target.ivNative112 = finder.findRequiredViewAsType(source, R.id.iv_native112, "field 'ivNative112'", ImageView.class);
    target.ivNative212 = finder.findRequiredViewAsType(source, R.id.iv_native212, "field 'ivNative212'", ImageView.class);
    target.ivNative312 = finder.findRequiredViewAsType(source, R.id.iv_native312, "field 'ivNative312'", ImageView.class);
    target.tvHeadline = finder.findRequiredViewAsType(source, R.id.tv_headline, "field 'tvHeadline'", TextView.class);
    target.tvHeadline12 = finder.findRequiredViewAsType(source, R.id.tv_headline12, "field 'tvHeadline12'", TextView.class);
    target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.money = finder.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // The field time is filled from the id text, not from an id named time; renaming either side
    // must keep this pairing.
    target.time = finder.findRequiredViewAsType(source, R.id.text, "field 'time'", TextView.class);
    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
    target.finish = finder.findRequiredViewAsType(source, R.id.finish, "field 'finish'", RelativeLayout.class);
    // The ids rl_, rl_1 and ll_ carry a trailing underscore that the field names rl, rl1 and ll
    // drop.
    target.rl = finder.findRequiredViewAsType(source, R.id.rl_, "field 'rl'", RelativeLayout.class);
    target.rl1 = finder.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    // line is the only view fetched with the untyped lookup, so any view class at this id is
    // accepted and no cast is checked.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    target.ll = finder.findRequiredViewAsType(source, R.id.ll_, "field 'll'", LinearLayout.class);
    target.rlGet = finder.findRequiredViewAsType(source, R.id.rl_get, "field 'rlGet'", RelativeLayout.class);
    // viewPager and recyclerView come from the lower-case ids viewpager and recyclerview.
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.imageLine = finder.findRequiredViewAsType(source, R.id.image_line, "field 'imageLine'", ImageView.class);
    target.containertt2 = finder.findRequiredViewAsType(source, R.id.containertt2, "field 'containertt2'", FrameLayout.class);
    target.tltle1 = finder.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.rlPeole = finder.findRequiredViewAsType(source, R.id.rl_peole, "field 'rlPeole'", LinearLayout.class);
    target.rlPeole1 = finder.findRequiredViewAsType(source, R.id.rl_peole1, "field 'rlPeole1'", RelativeLayout.class);
    target.rlRecycler = finder.findRequiredViewAsType(source, R.id.rl_recycler, "field 'rlRecycler'", RelativeLayout.class);
    // iv1 to iv10 are bound one id each, in order; adding an eleventh slot needs a new field, a
    // lookup here and a matching null in unbind.
    target.iv1 = finder.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = finder.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = finder.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv4 = finder.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.iv5 = finder.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
    target.iv6 = finder.findRequiredViewAsType(source, R.id.iv6, "field 'iv6'", ImageView.class);
    target.iv7 = finder.findRequiredViewAsType(source, R.id.iv7, "field 'iv7'", ImageView.class);
    target.iv8 = finder.findRequiredViewAsType(source, R.id.iv8, "field 'iv8'", ImageView.class);
    target.iv9 = finder.findRequiredViewAsType(source, R.id.iv9, "field 'iv9'", ImageView.class);
    target.iv10 = finder.findRequiredViewAsType(source, R.id.iv10, "field 'iv10'", ImageView.class);
    target.ivGolnIcon = finder.findRequiredViewAsType(source, R.id.iv_goln_icon, "field 'ivGolnIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field assigned in the constructor is nulled here in the same order, so the activity
    // stops referring to views after unbind; a field added above but not cleared here keeps its
    // view reachable.
    target.adContainer = null;
    target.cotent = null;
    target.scrollview = null;
    target.source = null;
    target.container = null;
    target.bannerContainer = null;
    target.expressAdContainer = null;
    target.adContainer12 = null;
    target.expressAdContainer12 = null;
    target.tvNative1 = null;
    target.tvNative2 = null;
    target.ivNative1 = null;
    target.ivNative2 = null;
    target.ivNative3 = null;
    target.tvNative112 = null;
    target.tvNative212 = null;
    target.ivNative112 = null;
    target.ivNative212 = null;
    target.ivNative312 = null;
    target.tvHeadline = null;
    target.tvHeadline12 = null;
    target.tv_remark = null;
    target.price = null;
    target.money = null;
    target.time = null;
    target.left = null;
    target.finish = null;
    target.rl = null;
    target.rl1 = null;
    target.line = null;
    target.ll = null;
    target.rlGet = null;
    target.viewPager = null;
    target.recyclerView = null;
    target.imageLine = null;
    target.containertt2 = null;
    target.tltle1 = null;
    target.rlPeole = null;
    target.rlPeole1 = null;
    target.rlRecycler = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.iv5 = null;
    target.iv6 = null;
    target.iv7 = null;
    target.iv8 = null;
    target.iv9 = null;
    target.iv10 = null;
    target.ivGolnIcon = null;

    // Dropping the target last turns any later unbind into the exception above.
    this.target = null;
  }
}
