/*
 * Binds consultation-history rows through BaseRecyclerViewAdapter and keeps its own reference to
 * the same data list. bindData looks up the row's icon and three text views, and sets only the
 * icon, alternating it by row position.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.BaseRecyclerViewAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class ConsultativeHistoryAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    /**
     * The same list object passed to the base class; bindData reads only its size.
     */
    private final List<JsonBeanRecycler> list;

    public ConsultativeHistoryAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
        list = datas;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    /**
     * The row position alone picks the icon; the data item is not read.
     */
    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, int position) {

        // Views are looked up through the holder's getView by id on every bind.
        ImageView which_user = (ImageView) holder.getView(R.id.iv_which_user);
        TextView tx_which_data = (TextView) holder.getView(R.id.tx_which_data);
        TextView data_info = (TextView) holder.getView(R.id.data_info);
        TextView time = (TextView) holder.getView(R.id.time);

        // Every pass sets the icon from the row position, so even rows show shop_xsls_sys and odd
        // rows show shop_xsls_user. An empty list leaves the icon
        // unchanged.
        for (int i=0;i<list.size();i++){
            if (position% 2==0){
                which_user.setImageResource(R.drawable.shop_xsls_sys);
            }else {
                which_user.setImageResource(R.drawable.shop_xsls_user);
            }
        }

    }

}
