/*
 * Fills goods rows on top of BaseRecyclerViewAdapter. The constructor passes the data list and the
 * row layout id to that base. Each row shows a name, a discount price, an image and a change
 * button. bindData finds each view by id on the holder and sets its data. Only the img_Change view
 * reports a tap, passing the row position to clickInterFace.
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

public class ShopLocationAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    private final Context context;

    public interface ClickReceiveInterFace {
        void setClickListener(int position);
    }

    public ClickReceiveInterFace clickInterFace;

    public ShopLocationAdapter(Context context, List<JsonBeanRecycler> datas, int order_item_layout) {
        super(context, datas, order_item_layout);
        this.context = context;
    }

    /**
     * Overridden with an empty body, so this adapter does nothing in that hook.
     */
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {
    }


    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBeanRecycler data, final int position) {
        final ImageView shopImage = (ImageView) holder.getView(R.id.shop_image);
        TextView shopName = (TextView) holder.getView(R.id.shop_name);
        TextView imgChange = (TextView) holder.getView(R.id.img_Change);
        TextView tvGoldCoin = (TextView) holder.getView(R.id.gold_coin);

        // Name and price are set only when non-empty; an empty value leaves the view as it was.
        if (!StringUtils.isEmpty(data.getGoodsName())) {
            shopName.setText(data.getGoodsName());
        }
        if (!StringUtils.isEmpty(data.getDiscountPrice())) {
            tvGoldCoin.setText(data.getDiscountPrice());
        }

        // Unlike the text fields, the image is loaded without first checking whether the URL is
        // empty.
        Glide.with(context)
                .load(data.getImageUrl())
                .into(shopImage);

        imgChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setClickInterFace must have been called first, because this call has no null
                // check.
                clickInterFace.setClickListener(position);
            }
        });
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }
}
