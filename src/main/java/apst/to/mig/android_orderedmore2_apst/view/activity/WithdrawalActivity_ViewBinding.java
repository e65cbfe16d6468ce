/*
 * Connects the withdrawal screen's views to fields on WithdrawalActivity and later releases them.
 * The constructor finds each view by resource id in source and writes it straight into the
 * activity's field. It keeps the activity so that unbind can null those same fields. Each instance
 * is meant for a single bind followed by a single unbind.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.hubcloud.adhubsdk.AdView;

public class WithdrawalActivity_ViewBinding<T extends WithdrawalActivity> implements Unbinder {
  /**
   * Set only between construction and unbind; a null here means the bindings were cleared, and a
   * second unbind then throws.
   */
  protected T target;

  /**
   * Every lookup runs at once, so all the views must already exist in source when binding happens.
   * A lookup fails if its id is absent or the view is not of the stated class, and the quoted
   * field name appears in that error. Ids do not always match field names, for example rlFinish
   * comes from rel_left_finish, so a rename on either side must update both.
   */
  public WithdrawalActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.wxName = finder.findRequiredViewAsType(source, R.id.wx_name, "field 'wxName'", TextView.class);
    target.editMoney = finder.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    target.ll2 = finder.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    target.haveMoney = finder.findRequiredViewAsType(source, R.id.have_money, "field 'haveMoney'", TextView.class);
    target.ok = finder.findRequiredViewAsType(source, R.id.ok, "field 'ok'", TextView.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.llSm = finder.findRequiredViewAsType(source, R.id.ll_sm, "field 'llSm'", LinearLayout.class);
    target.lls = finder.findRequiredViewAsType(source, R.id.lls, "field 'lls'", LinearLayout.class);
    target.rlFinish = finder.findRequiredViewAsType(source, R.id.rel_left_finish, "field 'rlFinish'", RelativeLayout.class);
    target.tvHeadline = finder.findRequiredViewAsType(source, R.id.tv_headline, "field 'tvHeadline'", TextView.class);
    target.ivNative1 = finder.findRequiredViewAsType(source, R.id.iv_native1, "field 'ivNative1'", ImageView.class);
    target.tvNative1 = finder.findRequiredViewAsType(source, R.id.tv_native1, "field 'tvNative1'", TextView.class);
    target.ivNative2 = finder.findRequiredViewAsType(source, R.id.iv_native2, "field 'ivNative2'", ImageView.class);
    target.tvNative2 = finder.findRequiredViewAsType(source, R.id.tv_native2, "field 'tvNative2'", TextView.class);
    target.ivNative3 = finder.findRequiredViewAsType(source, R.id.iv_native3, "field 'ivNative3'", ImageView.class);
    target.adContainer = finder.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", LinearLayout.class);
    target.expressAdContainer = finder.findRequiredViewAsType(source, R.id.express_ad_container, "field 'expressAdContainer'", LinearLayout.class);
    // adView is looked up as the ad SDK's AdView class, so the layout must hold that widget type
    // at this id or binding fails.
    target.adView = finder.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    target.containertt2 = finder.findRequiredViewAsType(source, R.id.containertt2, "field 'containertt2'", FrameLayout.class);
    // The field recyclerView is bound from the id recyclerview; the two names differ only in case.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.relTxAlipay = finder.findRequiredViewAsType(source, R.id.rel_tx_alipay, "field 'relTxAlipay'", RelativeLayout.class);
    target.edAlipayName = finder.findRequiredViewAsType(source, R.id.ed_alipayName, "field 'edAlipayName'", EditText.class);
    target.relAlipayName = finder.findRequiredViewAsType(source, R.id.rel_AlipayName, "field 'relAlipayName'", RelativeLayout.class);
    target.edAlipayAccount = finder.findRequiredViewAsType(source, R.id.ed_alipayAccount, "field 'edAlipayAccount'", EditText.class);
    target.relAlipayAccount = finder.findRequiredViewAsType(source, R.id.rel_AlipayAccount, "field 'relAlipayAccount'", RelativeLayout.class);
    target.relDefault = finder.findRequiredViewAsType(source, R.id.rel_default, "field 'relDefault'", RelativeLayout.class);
    target.tvSwitch = finder.findRequiredViewAsType(source, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  /**
   * Drops the activity's references to every bound view so its fields no longer keep them alive;
   * the views themselves are left untouched.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so calling it twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wxName = null;
    target.editMoney = null;
    target.ll2 = null;
    target.haveMoney = null;
    target.ok = null;
    target.line = null;
    target.llSm = null;
    target.lls = null;
    target.rlFinish = null;
    target.tvHeadline = null;
    target.ivNative1 = null;
    target.tvNative1 = null;
    target.ivNative2 = null;
    target.tvNative2 = null;
    target.ivNative3 = null;
    target.adContainer = null;
    target.expressAdContainer = null;
    target.adView = null;
    target.containertt2 = null;
    target.recyclerView = null;
    target.relTxAlipay = null;
    target.edAlipayName = null;
    target.relAlipayName = null;
    target.edAlipayAccount = null;
    target.relAlipayAccount = null;
    target.relDefault = null;
    target.tvSwitch = null;
    target.tvRight = null;
    target.tvTitle = null;

    // Cleared after the fields, so the guard above sees a completed unbind on any later call.
    this.target = null;
  }
}
