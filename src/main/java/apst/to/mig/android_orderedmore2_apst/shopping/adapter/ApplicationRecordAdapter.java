/*
 * Binds one after-sale record row per JsonBeanRecycler item. The shop name, goods name, count and
 * a Glide-loaded picture are copied into the row's views, and the status text is chosen from the
 * status code. Both the details button and the whole row call the listener back with the row
 * position. The listener sits in a field set through setClickInterFace and is read only when a
 * click happens, so it can be set or replaced after rows are bound.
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

/**
 * Rows of the after-sale applications made: the goods, the application's status (1 under review,
 * 2 approved, otherwise refused) and a "details" button that reports the row's position.
 */
public class ApplicationRecordAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    /**
     * Kept for Glide.with in bindData, so picture loads follow this context's lifecycle.
     */
    private final Context context;
    private ClickReceiveInterFace clickInterFace;

    public ApplicationRecordAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    /**
     * Rows get no ripple setup; the base class hook is left with an empty body.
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
        // String.valueOf makes the count display as text; passing a bare int to setText would be
        // treated as a string resource id instead.
        selectNum.setText(String.valueOf(data.getNums()));
        Glide.with(context).load(data.getImageUrl()).into(shopImage);
        String status = data.getStatus();
        // A null or empty status clears the text, so a recycled row never shows the previous row's
        // status. Any other unmatched value, for example "3" or "0", falls through to the refused
        // text.
        if (StringUtils.isEmpty(status)) {
            txStatus.setText("");
        } else if (status.equals("1")) {
            txStatus.setText(R.string.aftersale_reviewing);
        } else if (status.equals("2")) {
            txStatus.setText(R.string.aftersale_approved);
        } else {
            txStatus.setText(R.string.aftersale_refused);
        }
        // These three visibility and text settings are applied on every bind because row views are
        // recycled and may arrive in another state.
        txStatus.setVisibility(View.VISIBLE);
        processing.setVisibility(View.GONE);
        application.setVisibility(View.VISIBLE);
        application.setText(R.string.aftersale_details);
        // One listener serves both the button and the whole row, so either tap reports the same
        // position, the final value captured when this row was bound.
        View.OnClickListener details = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that happen before setClickInterFace has been called are silently
                // ignored.
                if (clickInterFace != null) {
                    clickInterFace.setClickListener(position);
                }
            }
        };
        application.setOnClickListener(details);
        holder.itemView.setOnClickListener(details);
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    public interface ClickReceiveInterFace {
        void setClickListener(int position);
    }
}
