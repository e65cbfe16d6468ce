/*
 * Fills the activity's eleven annotated view fields from the given source through the Finder, and
 * nulls them all again on unbind. Each lookup is required and type-checked, and the quoted
 * description names the field in the error raised when a view is missing or has the wrong type.
 * The RecyclerView field is bound from the swipe_target id, not an id matching its field name.
 */
package apst.to.mig.android_orderedmore2_apst.view.activity.home.view;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public class TransactionHistoryActivity_ViewBinding<T extends TransactionHistoryActivity> implements Unbinder {
    protected T target;

    public TransactionHistoryActivity_ViewBinding(T target, Finder finder, Object source) {
        // Kept so unbind can clear the same object's fields; a null value means the bindings are
        // already gone.
        this.target = target;

        target.rlFinish = finder.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
        target.tvSr = finder.findRequiredViewAsType(source, R.id.tv_sr, "field 'tvSr'", TextView.class);
        target.tvGetMoney = finder.findRequiredViewAsType(source, R.id.tv_getMoney, "field 'tvGetMoney'", TextView.class);
        target.relSr = finder.findRequiredViewAsType(source, R.id.rel_sr, "field 'relSr'", RelativeLayout.class);
        target.tvZc = finder.findRequiredViewAsType(source, R.id.tv_zc, "field 'tvZc'", TextView.class);
        target.tvGiveMoney = finder.findRequiredViewAsType(source, R.id.tv_giveMoney, "field 'tvGiveMoney'", TextView.class);
        target.linTwo = finder.findRequiredViewAsType(source, R.id.lin_two, "field 'linTwo'", LinearLayout.class);
        target.tvData = finder.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
        target.relData = finder.findRequiredViewAsType(source, R.id.rel_data, "field 'relData'", RelativeLayout.class);
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.swipe_target, "field 'recyclerView'", RecyclerView.class);
        target.swipeToLoadLayout = finder.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlFinish = null;
        target.tvSr = null;
        target.tvGetMoney = null;
        target.relSr = null;
        target.tvZc = null;
        target.tvGiveMoney = null;
        target.linTwo = null;
        target.tvData = null;
        target.relData = null;
        target.recyclerView = null;
        target.swipeToLoadLayout = null;

        this.target = null;
    }
}
