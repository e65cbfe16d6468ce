/*
 * Binds notice rows with a date, a status label and the task content. Each view is written only
 * when its value is non-empty. An empty value leaves the view showing whatever it held from an
 * earlier bind or from the layout.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.content.Context;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NoticeAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    private final Context context;

    public NoticeAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, int position) {
        //时间
        TextView time = holder.getView(R.id.time);
        //信息状态
        TextView status = holder.getView(R.id.status);
        //内容
        TextView content = holder.getView(R.id.content);

        if (!StringUtils.isEmpty(data.getDate())){
            time.setText(data.getDate());
        }
        if (!StringUtils.isEmpty(data.getStatus())) {
            // Only the exact string "1" selects the system-news label; any other non-empty status,
            // e.g. "0" or "2", selects the user-news label. Both labels come from string resources
            // through the stored context.
            if (data.getStatus().equals("1")) {
                status.setText(context.getResources().getString(R.string.system_news));
            } else {
                status.setText(context.getResources().getString(R.string.user_news));
            }
        }
        if(!StringUtils.isEmpty(data.getTaskContent())){
            content.setText(data.getTaskContent());
        }
    }
}
