/*
 * Shows a message row's title, content and date. Taps on the whole row container go to the item
 * click listener held by BaseRecyclerViewAdapter, with the row's position.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;

import java.util.List;

public class MessageAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    public MessageAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, int position) {

        RelativeLayout relMessage = (RelativeLayout) holder.getView(R.id.rel_message);
        //标题
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title_mes);
        //内容
        TextView tvCount = (TextView) holder.getView(R.id.tv_count_mes);
        //时间
        TextView tvDate = (TextView) holder.getView(R.id.tv_date_mes);

        tvTitle.setText(data.getName());
        tvCount.setText(data.getCount());
        tvDate.setText(data.getDate());

        // A new listener is attached on every bind, so the index it reports is the position this
        // view was last bound to.
        relMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onItemClickLIstener comes from the base class and is called without a null
                // check, so a listener must be set before rows can be tapped.
                onItemClickLIstener.onItemClick(position);
            }
        });

    }
}
