/*
 * Binds evaluation-center rows through BaseRecyclerViewAdapter: each row shows a goods name, an
 * image loaded with Glide, a count and a discount price from its JsonBeanRecycler item. Two image
 * buttons per row report taps, with the row position, to the ImageViewClick given to
 * setImageViewClick, which must be called before any tap.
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

public class EvaluationCenterAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    private final Context context;
    /**
     * Receiver for the two row buttons; the listeners call it without a null check.
     */
    public ImageViewClick imageViewClick;

    public EvaluationCenterAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, final int position) {
        ImageView iv_evaluate = (ImageView) holder.getView(R.id.iv_evaluate);
        ImageView iv_writing_reviews = (ImageView) holder.getView(R.id.iv_writing_reviews);

        ImageView shop_image = (ImageView) holder.getView(R.id.shop_image);
        TextView shop_name = (TextView) holder.getView(R.id.shop_name);
        TextView shop_count = (TextView) holder.getView(R.id.shop_count);
        TextView tx_gold_coin = (TextView) holder.getView(R.id.tx_gold_coin);

        shop_name.setText(data.getGoodsName());
        // Glide loads the image from the item's URL into the view, tied to the context given to
        // the constructor.
        Glide.with(context).load(data.getImageUrl()).into(shop_image);
        // String.valueOf turns the count into text before it is shown.
        shop_count.setText(String.valueOf(data.getNums()));
        tx_gold_coin.setText(data.getDiscountPrice());

        // Both listeners are replaced on each bind and capture this bind's position;
        // iv_writing_reviews calls reviewClick and iv_evaluate calls evaluatedClick.
        iv_writing_reviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageViewClick.reviewClick(position);
            }
        });
        
        iv_evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageViewClick.evaluatedClick(position);
            }
        });

    }

    public void setImageViewClick(ImageViewClick imageViewClick) {
        this.imageViewClick = imageViewClick;
    }

    public interface ImageViewClick {
        void reviewClick(int position);
        void evaluatedClick(int position);

    }
}
