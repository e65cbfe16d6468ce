package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.content.Context;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;

import java.util.List;

/**
 * 提现记录: one row per withdrawal, showing its time, amount and status. The row layout must
 * hold the TextViews tx_time, tx_money and tx_istx.
 */
public class WithRecordAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    public WithRecordAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, int position) {
        TextView time = holder.getView(R.id.tx_time);
        TextView money = holder.getView(R.id.tx_money);
        TextView status = holder.getView(R.id.tx_istx);
        // Every field is written on each bind, so a recycled row never keeps an old value.
        time.setText(textOf(data.getDate()));
        money.setText(textOf(data.getMoney()));
        status.setText(textOf(data.getStatus()));
    }

    private static String textOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
