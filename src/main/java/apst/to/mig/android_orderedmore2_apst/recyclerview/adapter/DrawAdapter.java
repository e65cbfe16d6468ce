/*
 * Binds a withdrawal-centre row by showing the bean's shop name; nothing else in the row is set.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.content.Context;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;

import java.util.List;

/**
 * 提现中心
 */

public class DrawAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    private final Context context;

    public DrawAdapter(Context context, List<JsonBeanRecycler> datas, int order_item_layout) {
        super(context,datas,order_item_layout);
        this.context = context;
    }
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {}

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBeanRecycler data, int position) {
        // No click handling is attached to the row here, and the materialRippleLayout hook is left
        // empty, so taps do nothing in this adapter.
        TextView shopName = (TextView) holder.getView(R.id.tx_shop_name);

        shopName.setText(data.getShopName());
    }

}
