/*
 * Ties EvaluationDetailsActivity to its layout. The constructor looks up twenty views by id in
 * source and writes each into the matching activity field; unbind sets those twenty fields back to
 * null and drops the activity. The activity's click wiring needs left, writingReviews and
 * llPraiseClick to be filled here before its initListener is called. Call unbind only once,
 * because a second call throws.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class EvaluationDetailsActivity_ViewBinding<T extends EvaluationDetailsActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  protected T target;

  /**
   * Source may be the activity itself or a view, depending on the Finder passed in. Each lookup is
   * required, so a missing id or a view of another class throws with the quoted field text in the
   * message.
   */
  public EvaluationDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", LinearLayout.class);
    target.line = finder.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    // The layout id is rl_ with a trailing underscore while the field is rl; the message string
    // names the field, so an error points to the Java side.
    target.rl = finder.findRequiredViewAsType(source, R.id.rl_, "field 'rl'", RelativeLayout.class);
    target.userImage = finder.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", ImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.ll1 = finder.findRequiredViewAsType(source, R.id.ll1, "field 'll1'", LinearLayout.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.txPraise = finder.findRequiredViewAsType(source, R.id.tx_praise, "field 'txPraise'", TextView.class);
    target.llPraise = finder.findRequiredViewAsType(source, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
    target.txComment = finder.findRequiredViewAsType(source, R.id.tx_comment, "field 'txComment'", TextView.class);
    target.shopData = finder.findRequiredViewAsType(source, R.id.shop_data, "field 'shopData'", TextView.class);
    target.shopImage = finder.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    target.shopName = finder.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.goldCoin = finder.findRequiredViewAsType(source, R.id.gold_coin, "field 'goldCoin'", ImageView.class);
    target.txGoldCoin = finder.findRequiredViewAsType(source, R.id.tx_gold_coin, "field 'txGoldCoin'", TextView.class);
    target.rlShopData = finder.findRequiredViewAsType(source, R.id.rl_shop_data, "field 'rlShopData'", RelativeLayout.class);
    target.writingReviews = finder.findRequiredViewAsType(source, R.id.writing_reviews, "field 'writingReviews'", TextView.class);
    target.praiseNum = finder.findRequiredViewAsType(source, R.id.praise_num, "field 'praiseNum'", TextView.class);
    // The is_select view must be a CheckBox or a subclass of it, otherwise the typed lookup fails.
    target.isSelect = finder.findRequiredViewAsType(source, R.id.is_select, "field 'isSelect'", CheckBox.class);
    target.llPraiseClick = finder.findRequiredViewAsType(source, R.id.ll_praise_click, "field 'llPraiseClick'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected here before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.left = null;
    target.line = null;
    target.rl = null;
    target.userImage = null;
    target.nickname = null;
    target.ll1 = null;
    target.time = null;
    target.txPraise = null;
    target.llPraise = null;
    target.txComment = null;
    target.shopData = null;
    target.shopImage = null;
    target.shopName = null;
    target.goldCoin = null;
    target.txGoldCoin = null;
    target.rlShopData = null;
    target.writingReviews = null;
    target.praiseNum = null;
    target.isSelect = null;
    target.llPraiseClick = null;

    // Nulling the target last releases the activity, so any later unbind fails at the guard.
    this.target = null;
  }
}
