/*
 * Binds an earnings query row by copying three bean fields into the name, date and money views
 * without any formatting.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.content.Context;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;

import java.util.List;

/**
 * 收益查询适配器
 */
public class EarningQueryAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    public EarningQueryAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {}

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, int position) {

        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_date = (TextView) holder.getView(R.id.tv_date);
        TextView tv_money = (TextView) holder.getView(R.id.tv_money);

        // The name view shows the bean's count field and the money view shows its sum field, not
        // the name and money fields that other adapters in this package use.
        tv_name.setText(data.getCount());
        tv_date.setText(data.getDate());
        tv_money.setText(data.getSum());
    }
}
