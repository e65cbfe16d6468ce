/*
 * Fills exchange-record rows with a date, a status and a points value. Before painting anything,
 * it saves the status view's original colors, so a recycled row can switch between the success
 * look and the failure color.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class RecordAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    /**
     * Kept to read the status strings and the failure color from resources.
     */
    private final Context context;

    public RecordAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, int position) {
        TextView time = (TextView) holder.getView(R.id.time);
        TextView status = (TextView) holder.getView(R.id.status);
        TextView nums = (TextView) holder.getView(R.id.nums);
        // On the first bind of a view, its inflated text colors are saved in a tag keyed by its
        // own id. A status of "1" restores them, undoing the failure color a recycled row may
        // still carry.
        if (status.getTag(R.id.status) == null) {
            status.setTag(R.id.status, status.getTextColors());
        }
        // An empty or null value skips the set, so the view keeps whatever text it already held.
        if (!StringUtils.isEmpty(data.getDate())) {
            time.setText(data.getDate());
        }
        if (!StringUtils.isEmpty(data.getStatus())) {
            if (data.getStatus().equals("1")) {
                status.setTextColor((ColorStateList) status.getTag(R.id.status));
                status.setText(context.getResources().getString(R.string.dh_sucess));
            } else {
                status.setTextColor(context.getResources().getColor(R.color.ff2a00));
                status.setText(context.getResources().getString(R.string.dh_faile));
            }
        }
        if(!StringUtils.isEmpty(data.getPoints())){
            nums.setText(data.getPoints());
        }
    }
}
