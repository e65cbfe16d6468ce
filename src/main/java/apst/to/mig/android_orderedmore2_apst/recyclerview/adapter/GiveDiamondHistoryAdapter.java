/*
 * Binds a U-coin transfer record row. The date and amount are copied from the bean, and the
 * direction label comes from the status string.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.content.Context;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;

import java.util.List;

/**
 * 转出U币记录
 */

public class GiveDiamondHistoryAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    public GiveDiamondHistoryAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
    }
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {}

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, int position) {
        TextView time = (TextView) holder.getView(R.id.tx_time);
        TextView money = (TextView) holder.getView(R.id.tx_money);
        TextView istx = (TextView) holder.getView(R.id.tx_istx);

        time.setText(data.getDate());
        money.setText(data.getMoney());

        // Status must be non-null, because equals is called on it. A status of "1" shows 转入 and
        // "-1" shows 转出; any other value leaves the label as it was.
        String status = data.getStatus();

        if (status.equals("1")){
            istx.setText("转入");
        }else if (status.equals("-1")){
            istx.setText("转出");
        }

    }

}
