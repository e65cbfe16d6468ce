/*
 * Sets and clears the twelve @BindView fields of an ExchangeSuccessfulActivity. The constructor
 * looks up each layout id with findRequiredViewAsType, which throws when the view is missing or of
 * another type. unbind sets the same twelve fields to null and then drops the target, so a second
 * unbind fails.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class ExchangeSuccessfulActivity_ViewBinding<T extends ExchangeSuccessfulActivity> implements Unbinder {
    protected T target;

    public ExchangeSuccessfulActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", RelativeLayout.class);
        target.success = finder.findRequiredViewAsType(source, R.id.success, "field 'success'", ImageView.class);
        target.exchangeSucess = finder.findRequiredViewAsType(source, R.id.exchange_sucess, "field 'exchangeSucess'", TextView.class);
        target.goldCoin = finder.findRequiredViewAsType(source, R.id.gold_coin, "field 'goldCoin'", TextView.class);
        target.llMoney = finder.findRequiredViewAsType(source, R.id.ll_money, "field 'llMoney'", LinearLayout.class);
        target.rlHome = finder.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", ImageView.class);
        target.rlOrder = finder.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", ImageView.class);
        target.rlTitle = finder.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.iv = finder.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.llText = finder.findRequiredViewAsType(source, R.id.ll_text, "field 'llText'", LinearLayout.class);
        // The layout id swipe_target feeds the field named recyclerview, so the id and the field
        // name differ here.
        target.recyclerview = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerview'", RecyclerView.class);
        target.adMoney = finder.findRequiredViewAsType(source, R.id.ad_money, "field 'adMoney'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a repeated call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.left = null;
        target.success = null;
        target.exchangeSucess = null;
        target.goldCoin = null;
        target.llMoney = null;
        target.rlHome = null;
        target.rlOrder = null;
        target.rlTitle = null;
        target.iv = null;
        target.llText = null;
        target.recyclerview = null;
        target.adMoney = null;

        // Dropping the target releases the activity and marks this binding as spent for the check
        // above.
        this.target = null;
    }
}
