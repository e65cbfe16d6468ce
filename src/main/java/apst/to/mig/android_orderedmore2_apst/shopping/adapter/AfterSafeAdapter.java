/*
 * Binds one row per JsonBeanRecycler for the after-sale list: shop name, goods name, count and
 * image. The status texts are hidden and the apply button is shown. A tap on the button hands the
 * row's position to the ClickReceiveInterFace set through setClickInterFace, if one is set.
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

/**
 * Rows of the orders after-sale service can be applied for: the shop, the goods and their number,
 * and an "apply" button that reports the row's position.
 */
public class AfterSafeAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    /**
     * Kept for Glide, which loads each row's image with this context.
     */
    private final Context context;
    private ClickReceiveInterFace clickInterFace;

    public AfterSafeAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    /**
     * Left empty, so these rows get nothing extra from this hook.
     */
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
        TextView processing = (TextView) holder.getView(R.id.processing);
        TextView selectNum = (TextView) holder.getView(R.id.select_num);
        txShopName.setText(data.getShopName());
        shopName.setText(data.getGoodsName());
        // The count is shown bare, so 3 reads "3", unlike the "x 3" of the all-orders rows.
        selectNum.setText(String.valueOf(data.getNums()));
        Glide.with(context).load(data.getImageUrl()).into(shopImage);
        // Visibility is set on every bind because a reused holder may still carry another row's
        // settings.
        txStatus.setVisibility(View.GONE);
        processing.setVisibility(View.GONE);
        application.setVisibility(View.VISIBLE);
        application.setText(R.string.aftersale_apply);
        application.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (clickInterFace != null) {
                    // position is the value captured when this row was bound.
                    clickInterFace.setClickListener(position);
                }
            }
        });
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    public interface ClickReceiveInterFace {
        void setClickListener(int position);
    }
}
