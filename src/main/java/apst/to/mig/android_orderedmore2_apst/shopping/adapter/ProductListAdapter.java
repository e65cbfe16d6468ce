/*
 * Binds product rows through BaseRecyclerViewAdapter. Each row shows the goods name, image and
 * price, plus a reputation display that Utils.setReputationRecommended builds into a LinearLayout.
 * Name, image and price are applied only when non-empty, so a recycled row keeps earlier values
 * for empty fields. A tap reports the row position through the single ClickReceiveInterFace field.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.MyApplication;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.BaseRecyclerViewAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.BaseRecyclerViewHolder;
import apst.to.mig.android_orderedmore2_apst.utils.Utils;

import com.bumptech.glide.Glide;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * 商品列表
 */

public class ProductListAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    private final Context context;
    /**
     * Passed to Utils.setReputationRecommended as the fixed total next to each row's parsed
     * reputation value.
     */
    private int allRecommendNum = 5;


    public ProductListAdapter(Context context, List<JsonBeanRecycler> datas, int responseLayoutId) {
        super(context, datas, responseLayoutId);
        this.context = context;

    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBeanRecycler data, final int position) {
        ImageView advertisement = holder.getView(R.id.advertisement);
        ImageView shopImage = holder.getView(R.id.shop_image);
        TextView shopName = holder.getView(R.id.shop_name);
        TextView goldconis = holder.getView(R.id.goldcoins);
        LinearLayout llRecommendNum = holder.getView(R.id.ll_recommend_num);

        if (!StringUtils.isEmpty(data.getGoodsName())) {
            shopName.setText(data.getGoodsName());
        }

        if (!StringUtils.isEmpty(data.getImageUrl())) {
            Glide.with(context).load(data.getImageUrl()).into(shopImage);
        }

        // A reputation value that is null, empty or not a whole number is drawn as 0 during bind.
        int reputationRecommended = NumberUtils.toInt(data.getReputationRecommended(), 0);
        // The application context goes to the call, not the adapter's own context. With a
        // reputation of "4", the call receives 5 and 4 along with this row's container.
        Utils.setReputationRecommended(MyApplication.applicationContext, allRecommendNum, reputationRecommended, llRecommendNum);

        if (!StringUtils.isEmpty(data.getGoodsPrice())) {
            goldconis.setText(data.getGoodsPrice());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interface calls the argument id, but it receives the position captured when
                // the row was bound.
                clickInterFace.setClick(position);
            }
        });
    }

    public ClickReceiveInterFace clickInterFace;

    /**
     * Read at tap time, so a listener must be set through setClickInterFace before the first tap.
     */
    public interface ClickReceiveInterFace {
        void setClick(int id);
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

}
