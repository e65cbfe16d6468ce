/*
 * Binds each recharge record's date and money into a row of the layout passed in, and fills the
 * status label only when the status is "1". View lookup by id goes through the base adapter's
 * holder.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.content.Context;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;

import java.util.List;

public class RechargeHistoryAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    public RechargeHistoryAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, int position) {
        // These ids must exist in the layout passed to the constructor, or the casts and setText
        // calls fail.
        TextView time = (TextView) holder.getView(R.id.tx_time);
        TextView money = (TextView) holder.getView(R.id.tx_money);
        TextView istx = (TextView) holder.getView(R.id.tx_istx);
        time.setText(data.getDate());
        money.setText(data.getMoney());
        // Only status "1" sets the success label. Other values, null included, clear the label.
        if("1".equals(data.getStatus())){
            istx.setText("充值成功");
        } else {
            istx.setText("");
        }
    }
}
