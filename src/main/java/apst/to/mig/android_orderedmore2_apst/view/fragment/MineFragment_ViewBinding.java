/*
 * Fills the view fields of a MineFragment from source and clears them again on unbind. The
 * constructor looks up 37 views by resource id, each checked against a given class, so the layout
 * must contain every id with a matching view. unbind nulls those same fields and then drops its
 * target reference. After that, a further unbind throws IllegalStateException.
 */
package apst.to.mig.android_orderedmore2_apst.view.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  public MineFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup by id fails at bind time if the view is absent or not an instance of the given
    // class; the quoted text names the field in the error.
    target.ivImage = finder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvId = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.imgSetting = finder.findRequiredViewAsType(source, R.id.img_setting, "field 'imgSetting'", ImageView.class);
    // The class passed here, not the id's prefix, decides the type checked: rel_setting must be a
    // LinearLayout in the layout.
    target.rlsetting = finder.findRequiredViewAsType(source, R.id.rel_setting, "field 'rlsetting'", LinearLayout.class);
    target.llLoginOut = finder.findRequiredViewAsType(source, R.id.ll_loginout, "field 'llLoginOut'", LinearLayout.class);
    // rlTitle, rl1, rl2 and rlAll are checked as RelativeLayout, while rlinvalit, rlred and
    // rlmoney are checked as LinearLayout despite their prefix.
    target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvQ = finder.findRequiredViewAsType(source, R.id.tv_q, "field 'tvQ'", TextView.class);
    target.tvIcon = finder.findRequiredViewAsType(source, R.id.tv_icon, "field 'tvIcon'", TextView.class);
    target.qiang = finder.findRequiredViewAsType(source, R.id.qiang, "field 'qiang'", TextView.class);
    target.tvZ = finder.findRequiredViewAsType(source, R.id.tv_z, "field 'tvZ'", TextView.class);
    target.tvI = finder.findRequiredViewAsType(source, R.id.tv_i, "field 'tvI'", TextView.class);
    target.tvAllMoney = finder.findRequiredViewAsType(source, R.id.tv_AllMoney, "field 'tvAllMoney'", TextView.class);
    target.relz = finder.findRequiredViewAsType(source, R.id.relz, "field 'relz'", LinearLayout.class);
    target.ll1 = finder.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.ll2 = finder.findRequiredViewAsType(source, R.id.ll2, "field 'll2'", LinearLayout.class);
    // line, line1 and line3 use findRequiredView without a class, so only their presence is
    // checked and any kind of View satisfies them.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The order-status entries from pending_payment to after_sale are checked as LinearLayout,
    // except iv_evaluate, which must be an ImageView.
    target.pendingPayment = finder.findRequiredViewAsType(source, R.id.pending_payment, "field 'pendingPayment'", LinearLayout.class);
    target.toShipped = finder.findRequiredViewAsType(source, R.id.to_shipped, "field 'toShipped'", LinearLayout.class);
    target.toReceived = finder.findRequiredViewAsType(source, R.id.to_received, "field 'toReceived'", LinearLayout.class);
    target.ivEvaluate = finder.findRequiredViewAsType(source, R.id.iv_evaluate, "field 'ivEvaluate'", ImageView.class);
    target.toEvaluated = finder.findRequiredViewAsType(source, R.id.to_evaluated, "field 'toEvaluated'", LinearLayout.class);
    target.afterSale = finder.findRequiredViewAsType(source, R.id.after_sale, "field 'afterSale'", LinearLayout.class);
    target.rl1 = finder.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    target.ll3 = finder.findRequiredViewAsType(source, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.line1 = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    // shop_list through shop_address are each checked as LinearLayout.
    target.shopList = finder.findRequiredViewAsType(source, R.id.shop_list, "field 'shopList'", LinearLayout.class);
    target.browseFootprints = finder.findRequiredViewAsType(source, R.id.browse_footprints, "field 'browseFootprints'", LinearLayout.class);
    target.myCollection = finder.findRequiredViewAsType(source, R.id.my_collection, "field 'myCollection'", LinearLayout.class);
    target.customerService = finder.findRequiredViewAsType(source, R.id.customer_service, "field 'customerService'", LinearLayout.class);
    target.shopAddress = finder.findRequiredViewAsType(source, R.id.shop_address, "field 'shopAddress'", LinearLayout.class);
    target.rl2 = finder.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.ll4 = finder.findRequiredViewAsType(source, R.id.ll4, "field 'll4'", LinearLayout.class);
    target.line3 = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.rlinvalit = finder.findRequiredViewAsType(source, R.id.rlinvalit, "field 'rlinvalit'", LinearLayout.class);
    target.rlred = finder.findRequiredViewAsType(source, R.id.rlred, "field 'rlred'", LinearLayout.class);
    target.rlmoney = finder.findRequiredViewAsType(source, R.id.rlmoney, "field 'rlmoney'", LinearLayout.class);
    target.rlAll = finder.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field drops the references to the fragment's old views. These lines
    // match the 37 assignments in the constructor one for one, so a field added there needs a
    // matching line here.
    target.ivImage = null;
    target.tvId = null;
    target.imgSetting = null;
    target.rlsetting = null;
    target.llLoginOut = null;
    target.rlTitle = null;
    target.tvQ = null;
    target.tvIcon = null;
    target.qiang = null;
    target.tvZ = null;
    target.tvI = null;
    target.tvAllMoney = null;
    target.relz = null;
    target.ll1 = null;
    target.ll2 = null;
    target.line = null;
    target.pendingPayment = null;
    target.toShipped = null;
    target.toReceived = null;
    target.ivEvaluate = null;
    target.toEvaluated = null;
    target.afterSale = null;
    target.rl1 = null;
    target.ll3 = null;
    target.line1 = null;
    target.shopList = null;
    target.browseFootprints = null;
    target.myCollection = null;
    target.customerService = null;
    target.shopAddress = null;
    target.rl2 = null;
    target.ll4 = null;
    target.line3 = null;
    target.rlinvalit = null;
    target.rlred = null;
    target.rlmoney = null;
    target.rlAll = null;

    // Clearing target last is what lets the null check above reject any later call.
    this.target = null;
  }
}
