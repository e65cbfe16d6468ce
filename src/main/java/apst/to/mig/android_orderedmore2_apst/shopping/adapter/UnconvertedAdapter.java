/*
 * Binds rows showing a goods image, goods name and end time, and reports taps on each row's
 * exchange image by position. bindData looks up the views on every bind, fills or clears each one
 * so a reused row keeps nothing from its previous item, and then installs a listener that calls
 * setRightClick with the bind-time position. The listener must be set through setClickInterFace
 * before a tap, since the click handler calls it directly.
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

public class UnconvertedAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    private final Context context;
    /**
     * Read when the exchange image is tapped, so a later setClickInterFace call also covers rows
     * already bound.
     */
    public ClickReceiveInterFace clickInterFace;
    private ImageView exchange;
    private ImageView shopImage;
    private TextView shopName;
    private TextView time;

    public UnconvertedAdapter(Context context, List<JsonBeanRecycler> datas, int order_item_layout) {
        super(context, datas, order_item_layout);
        this.context = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, final int position) {
        exchange = holder.getView(R.id.exchange);
        shopImage = holder.getView(R.id.shop_image);
        shopName = holder.getView(R.id.shop_name);
        time = holder.getView(R.id.time);

        // An empty URL loads nothing, which cancels any earlier request and clears the image view.
        if (!StringUtils.isEmpty(data.getImageUrl())) {
            Glide.with(context).load(data.getImageUrl()).into(shopImage);
        } else {
            // The String cast picks the load(String) overload; a bare null would be ambiguous
            // among Glide's load overloads.
            Glide.with(context).load((String) null).into(shopImage);
        }
        if (!StringUtils.isEmpty(data.getGoodsName())) {
            shopName.setText(data.getGoodsName());
        } else {
            shopName.setText("");
        }
        // An empty end time clears the previous text.
        if (!StringUtils.isEmpty(data.getEndTime())) {
            time.setText(data.getEndTime());
        } else {
            time.setText("");
        }
        exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the bind-time position is sent; the listener has to look up the row itself.
                clickInterFace.setRightClick(position);
            }
        });

    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    public interface ClickReceiveInterFace {
        void setRightClick(int position);
    }
}
