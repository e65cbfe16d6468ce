/*
 * Binds order items into rows of the layout passed to the constructor, with
 * BaseRecyclerViewAdapter calling bindData for each row. bindData fills the count, shop name,
 * goods name, image and a status label from each item. Each bind shows the status label, hides the
 * application view, and gives that view a click handler that passes the row position to the
 * ClickReceiveInterFace from setClickInterFace.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.BaseRecyclerViewAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.BaseRecyclerViewHolder;

import com.bumptech.glide.Glide;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class InProcessAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler>{

    public ClickReceiveInterFace clickInterFace;
    private final Context context;

    public InProcessAdapter(Context context, List<JsonBeanRecycler> datas, int order_item_layout) {
        super(context, datas, order_item_layout);
        this.context = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, final int position) {
        TextView txShopName = (TextView) holder.getView(R.id.tx_shop_name);
        TextView shopName = (TextView) holder.getView(R.id.shop_name);
        ImageView shopImage = (ImageView) holder.getView(R.id.shop_image);
        TextView application = (TextView) holder.getView(R.id.rl_application);
        TextView txStatus = (TextView) holder.getView(R.id.tx_status);
        TextView view = (TextView) holder.getView(R.id.processing);
        TextView selectNum = (TextView) holder.getView(R.id.select_num);
        // nums is a number, so it is converted to text first. Passing an int to setText would be
        // read as a string resource id.
        selectNum.setText(String.valueOf(data.getNums()));
        txShopName.setText(data.getShopName());
        shopName.setText(data.getGoodsName());
        Glide.with(context).load(data.getImageUrl()).into(shopImage);
        String status = data.getStatus();
        // Status "1" is under review and "2" is approved. Any other non-empty value is shown as
        // refused. An empty or null status clears the text.
        if (!StringUtils.isEmpty(status)){
            // status is known to be non-null here, so equals can be called on it.
            if (status.equals("1")){
                txStatus.setText("客服审核中");
            }else if (status.equals("2")){
                txStatus.setText("审核通过");
            }else {
                txStatus.setText("拒绝");
            }

        }else {
            txStatus.setText("");
        }
        //设置显示在售后中的右侧按钮的状态
        txStatus.setVisibility(View.VISIBLE);
        // Both visibilities are set on every bind, so a reused row can't carry over another row's
        // state. While the view is GONE it receives no taps, but its listener still captures this
        // row's position.
        application.setVisibility(View.GONE);
        application.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setClickListener(position);
            }
        });
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }
    public interface ClickReceiveInterFace{
        void setClickListener(int position);

    }
}
