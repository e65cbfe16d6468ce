/*
 * Binds a membership offer row. The type string picks the badge image and tier name, and other
 * bean fields fill the diamond count and duration text. A tap on the row hands the type and
 * position to the listener registered through setOnItemClick.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;

import java.util.List;

public class DiamondMallAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    /**
     * This must be registered through setOnItemClick before a row is tapped, because the click
     * handler calls it without a check.
     */
    private OnItemClickListner onItemClickListner;

    public DiamondMallAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
    }
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }
    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBeanRecycler data, final int position) {
        TextView diamond = (TextView) holder.getView(R.id.diamond);
        TextView time = (TextView) holder.getView(R.id.time);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        ImageView vip = (ImageView)holder.getView(R.id.image_vip);
        RelativeLayout itemClick = (RelativeLayout) holder.getView(R.id.vip_click);

        // This null check guards the whole if/else chain below, so a null type leaves the badge
        // and tier name untouched. Matching is by substring and in order: "month" is tested first,
        // then "quarter", and any other non-null type, for example "year", falls to the third
        // badge.
        if( data.getType() !=null)
        if(data.getType().contains("month")){
            vip.setImageResource(R.drawable.vip_new1);
            tvName.setText("普通会员");
        }else if(data.getType().contains("quarter")){
            vip.setImageResource(R.drawable.vip_new2);
            tvName.setText("白银会员");
        }else {
            vip.setImageResource(R.drawable.vip_new3);
            tvName.setText("铂金会员");
        }
          diamond.setText(String.valueOf(data.getPostion()));
          time.setText(data.getAccount());
          itemClick.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  onItemClickListner.setOnItemClickListner(data.getType(),position);
              }
          });


    }
    public interface OnItemClickListner {
        void setOnItemClickListner(String type ,int postion);
    }
    public void setOnItemClick(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }
}
