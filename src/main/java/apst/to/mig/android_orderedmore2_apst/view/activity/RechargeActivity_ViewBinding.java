/*
 * Butter Knife view binding for RechargeActivity: the constructor looks up every required view in
 * the source by resource id, checks its type and stores it in the matching activity field. unbind
 * later nulls those same fields and drops the target. The constructor runs once, and unbind may
 * run only once after it, because a second call finds the target cleared and throws.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.hubcloud.adhubsdk.AdView;

/**
 * The type parameter lets the same binding fill the fields of any RechargeActivity subclass passed
 * as target.
 */
public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
  /**
   * Holds the activity whose fields were filled; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  public RechargeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is absent from the source or the view
    // is not of the given class; the quoted field name goes into that error message.
    target.zsNum = finder.findRequiredViewAsType(source, R.id.zs_num, "field 'zsNum'", TextView.class);
    target.rlFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'rlFinish'", RelativeLayout.class);
    target.rlZsbj = finder.findRequiredViewAsType(source, R.id.rl_zsbj, "field 'rlZsbj'", RelativeLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ok = finder.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    target.tvHeadline = finder.findRequiredViewAsType(source, R.id.tv_headline, "field 'tvHeadline'", TextView.class);
    target.ivNative1 = finder.findRequiredViewAsType(source, R.id.iv_native1, "field 'ivNative1'", ImageView.class);
    target.tvNative1 = finder.findRequiredViewAsType(source, R.id.tv_native1, "field 'tvNative1'", TextView.class);
    target.ivNative2 = finder.findRequiredViewAsType(source, R.id.iv_native2, "field 'ivNative2'", ImageView.class);
    target.tvNative2 = finder.findRequiredViewAsType(source, R.id.tv_native2, "field 'tvNative2'", TextView.class);
    target.ivNative3 = finder.findRequiredViewAsType(source, R.id.iv_native3, "field 'ivNative3'", ImageView.class);
    target.adContainer = finder.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", LinearLayout.class);
    target.expressAdContainer = finder.findRequiredViewAsType(source, R.id.express_ad_container, "field 'expressAdContainer'", LinearLayout.class);
    target.ll = finder.findRequiredViewAsType(source, R.id.ll_, "field 'll'", LinearLayout.class);
    target.adView = finder.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.containertt2 = finder.findRequiredViewAsType(source, R.id.containertt2, "field 'containertt2'", FrameLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgCkBalance = finder.findRequiredViewAsType(source, R.id.img_ck_balance, "field 'imgCkBalance'", ImageView.class);
    target.imgCkWeixin = finder.findRequiredViewAsType(source, R.id.img_ck_weixin, "field 'imgCkWeixin'", ImageView.class);
    target.relBalance = finder.findRequiredViewAsType(source, R.id.rel_balance, "field 'relBalance'", RelativeLayout.class);
    target.relWeixin = finder.findRequiredViewAsType(source, R.id.rel_weixin, "field 'relWeixin'", RelativeLayout.class);
    target.finish = finder.findRequiredViewAsType(source, R.id.finish, "field 'finish'", ImageView.class);
    target.tltle1 = finder.findRequiredViewAsType(source, R.id.tltle1, "field 'tltle1'", RelativeLayout.class);
    target.tvZs = finder.findRequiredViewAsType(source, R.id.tv_zs, "field 'tvZs'", TextView.class);
    target.imgZs = finder.findRequiredViewAsType(source, R.id.img_zs, "field 'imgZs'", ImageView.class);
    target.frame = finder.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.tvZf = finder.findRequiredViewAsType(source, R.id.tv_zf, "field 'tvZf'", TextView.class);
    target.imgYe = finder.findRequiredViewAsType(source, R.id.img_ye, "field 'imgYe'", ImageView.class);
    target.imgWx = finder.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWx'", ImageView.class);
    // The view field is a plain View, so the untyped lookup is used and no cast check is needed.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.tvDian = finder.findRequiredViewAsType(source, R.id.tv_dian, "field 'tvDian'", TextView.class);
    target.tvAgree = finder.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.relAgree = finder.findRequiredViewAsType(source, R.id.rel_agree, "field 'relAgree'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The second call to unbind finds target null and fails here, instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the activity's references to its views once it no longer
    // needs them; the list mirrors the constructor one for one, so a field added there must also
    // be cleared here.
    target.zsNum = null;
    target.rlFinish = null;
    target.rlZsbj = null;
    target.recyclerView = null;
    target.ok = null;
    target.tvHeadline = null;
    target.ivNative1 = null;
    target.tvNative1 = null;
    target.ivNative2 = null;
    target.tvNative2 = null;
    target.ivNative3 = null;
    target.adContainer = null;
    target.expressAdContainer = null;
    target.ll = null;
    target.adView = null;
    target.containertt2 = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.imgCkBalance = null;
    target.imgCkWeixin = null;
    target.relBalance = null;
    target.relWeixin = null;
    target.finish = null;
    target.tltle1 = null;
    target.tvZs = null;
    target.imgZs = null;
    target.frame = null;
    target.tvZf = null;
    target.imgYe = null;
    target.imgWx = null;
    target.view = null;
    target.tvDian = null;
    target.tvAgree = null;
    target.relAgree = null;

    // Clearing target last marks this binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
