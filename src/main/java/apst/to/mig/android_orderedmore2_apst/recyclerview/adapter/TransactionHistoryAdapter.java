/*
 * Fills transaction rows with an icon, a description, a date, an amount and optional from and to
 * address lines. Each bind either starts a circular image load or clears the icon, and shows or
 * hides each address row, so a recycled holder does not carry over the previous row's image or
 * addresses.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.utils.GlideUtils;
import com.bumptech.glide.Glide;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class TransactionHistoryAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    /**
     * Used by the image helper to start the icon load.
     */
    private Context context;
    public TransactionHistoryAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, int position) {
        ImageView img_icon = (ImageView) holder.getView(R.id.img_icon);
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_date = (TextView) holder.getView(R.id.tv_date);
        TextView tv_money = (TextView) holder.getView(R.id.tv_money);
        TextView czAddress = (TextView)holder.getView(R.id.tx_czaddress);
        TextView txAddress = (TextView)holder.getView(R.id.tx_txaddress);

        String imageUrl = data.getImageUrl();
        // With no URL, no load is started and the icon is cleared.
        if(!TextUtils.isEmpty(imageUrl)){
            GlideUtils.intoCircular(context,imageUrl,img_icon);
        } else {
            // Clearing cancels any request still pending on this view from its earlier row, so
            // that request cannot finish after the icon is blanked.
            Glide.clear(img_icon);
            img_icon.setImageDrawable(null);
        }
        // Address rows are shown when an address is present and hidden otherwise.
        // Empty or null addresses hide the row.
        if(!StringUtils.isEmpty(data.getToAddress())){
            txAddress.setVisibility(View.VISIBLE);
            txAddress.setText(data.getToAddress());
        } else {
            txAddress.setVisibility(View.GONE);
        }
        if(!StringUtils.isEmpty(data.getFromAddress())){
            czAddress.setVisibility(View.VISIBLE);
            czAddress.setText(data.getFromAddress());
        } else {
            czAddress.setVisibility(View.GONE);
        }
        // These three fields are set on every bind without a check, so they always replace the
        // recycled text.
        tv_name.setText(data.getContent());
        tv_date.setText(data.getDate());
        tv_money.setText(data.getSum());
    }
}
