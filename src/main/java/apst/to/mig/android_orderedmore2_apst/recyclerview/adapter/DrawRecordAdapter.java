/*
 * Binds a withdrawal record row with a phone number and a content text. Each is cleared to an
 * empty string when its bean field is null or empty, so a reused row shows no stale text from an
 * earlier record. Both views are looked up through the holder by their layout ids on every bind.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.content.Context;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 提现中心记录
 */

public class DrawRecordAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    private final Context context;

    public DrawRecordAdapter(Context context, List<JsonBeanRecycler> datas, int order_item_layout) {
        super(context,datas,order_item_layout);
        this.context = context;
    }
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {}

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBeanRecycler data, int position) {
        TextView moble = (TextView) holder.getView(R.id.moble);
        // StringUtils.isEmpty treats null and "" alike. In either case the
        // view is cleared.
        if( !StringUtils.isEmpty(data.getUserPhoneNun())){
          moble.setText(data.getUserPhoneNun());
        } else {
          moble.setText("");
        }
        TextView txDraw = (TextView) holder.getView(R.id.tx_draw);
        // The content text follows the same null-or-empty rule as the phone number.
        if( !StringUtils.isEmpty(data.getContent())){
          txDraw.setText(data.getContent());
        } else {
          txDraw.setText("");
        }
    }

}
