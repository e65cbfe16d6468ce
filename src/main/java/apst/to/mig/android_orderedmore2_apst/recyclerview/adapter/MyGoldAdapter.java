/*
 * Binds goods rows: an image via Glide, the name, the gold-coin price, and a recommendation
 * display filled by Utils.setReputationRecommended inside its own container. Taps anywhere on a
 * row go to the ClickReceiveInterFace set through setClickInterFace, with the bound position.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.utils.Utils;

import com.bumptech.glide.Glide;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MyGoldAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    private final Context context;
    /**
     * Total passed to Utils.setReputationRecommended alongside each item's own count; nothing in
     * this class changes it.
     */
    private int allRecommendNum = 5;
    //点击
    public ClickReceiveInterFace clickInterFace;
    private View inflate;

    public MyGoldAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, final int position) {
        //商品图片
        ImageView shopImage = holder.getView(R.id.shop_image);
        //商品名称
        TextView shopName = holder.getView(R.id.shop_name);
        //价格
        TextView goldcoins = holder.getView(R.id.goldcoins);

        LinearLayout llRecommendNum = holder.getView(R.id.ll_recommend_num);

        String imageUrl = data.getImageUrl();
        // Each field is set when its value is non-empty and cleared otherwise, so a recycled row
        // does not keep the previous item's image or text.
        if (!StringUtils.isEmpty(imageUrl)) {
            Glide.with(context).load(imageUrl).into(shopImage);
        } else {
            // Passing null still goes through Glide, so any earlier request on this view is
            // cancelled and its image replaced.
            Glide.with(context).load((String) null).into(shopImage);
        }

        if (!StringUtils.isEmpty(data.getGoodsName())) {
            shopName.setText(data.getGoodsName());
        } else {
            shopName.setText("");
        }

        if (!StringUtils.isEmpty(data.getGoodsPrice())) {
            goldcoins.setText(data.getGoodsPrice());
        } else {
            goldcoins.setText("");
        }

        // The value must be a decimal integer string. "3" parses to 3 and is passed with the total
        // 5, while text such as "3.5" makes Integer.parseInt throw NumberFormatException during
        // binding.
        if (!StringUtils.isEmpty(data.getReputationRecommended())) {
            int recommended = Integer.parseInt(data.getReputationRecommended());
            llRecommendNum.setVisibility(View.VISIBLE);
            Utils.setReputationRecommended(context, allRecommendNum, recommended, llRecommendNum);
        } else {
            // Hiding the container for items with no value keeps a recycled row from showing the
            // previous item's recommendation.
            llRecommendNum.setVisibility(View.GONE);
        }

        // A new listener per bind captures this position; clickInterFace is called without a null
        // check, so setClickInterFace must be called before rows are tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickInterFace.setOnItemClick(position);
            }
        });

    }

    /**
     * Callback that receives the adapter position of a tapped row.
     */
    public interface ClickReceiveInterFace {
        //接收回调
        void setOnItemClick(int position);
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

}
