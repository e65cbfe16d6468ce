/*
 * Fills video rows with a title, a date and a rounded thumbnail, and forwards row taps by position
 * to the click listener inherited from the base adapter.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.utils.GlideUtils;

import java.util.List;

/*视频*/
public class VideoFragmentAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    /**
     * Passed to the image helper for thumbnail loads.
     */
    private Context context;

    public VideoFragmentAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }
    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, final int position) {
        RelativeLayout rel_video = (RelativeLayout) holder.getView(R.id.rel_video);
        ImageView img_icon = (ImageView) holder.getView(R.id.img_icon);
        TextView tv_date = (TextView) holder.getView(R.id.tv_date);
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        tv_title.setText(data.getName());
        tv_date.setText(data.getDate());
        // Only a null URL skips the load, and then the view keeps whatever image it already held.
        // An empty string is still passed on.
        if (data.getImageUrl() != null) {
            GlideUtils.loadRoundImage(context, data.getImageUrl(), 10, img_icon);
        }

        // The position is the one captured at this bind. The inherited listener must be set before
        // any tap.
        rel_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClickLIstener.onItemClick(position);
            }
        });
    }
}
