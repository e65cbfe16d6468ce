/*
 * Binds a list of flash-sale items to RecyclerView rows. onCreateViewHolder inflates one row
 * layout, MyViewHolder looks up its image, texts and SaleProgressView once, and onBindViewHolder
 * fills them from the item at the given position. Only non-empty fields are written, so a recycled
 * row keeps the previous item's text or image wherever the new item's field is empty. Row taps are
 * passed on as positions to the ClickReceiveInterFace set through setClickInterFace, which has to
 * be set before the first tap.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.view.view.SaleProgressView;

import com.bumptech.glide.Glide;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FlashSaleAdapter extends RecyclerView.Adapter<FlashSaleAdapter.MyViewHolder>{
    private final Context context;
    private List<JsonBeanRecycler> mData;
    /**
     * Total passed to the progress view on every bind. Each item's percent is drawn as a count out
     * of this total.
     */
    private int enough_num = 100;
    public ClickReceiveInterFace clickInterFace;

    public FlashSaleAdapter(List<JsonBeanRecycler> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }


    @Override public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder viewHolder = new MyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.flash_sale_newitem, parent, false));
        return viewHolder;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override public void onBindViewHolder(final MyViewHolder holder, final int position) {
        String imageUrl = mData.get(position).getImageUrl();
        if (!StringUtils.isEmpty(imageUrl)){
            Glide.with(context).load(imageUrl).into(holder.shopImage);
        }

        if (!StringUtils.isEmpty(mData.get(position).getGoodsName())){
            holder.shopName.setText(mData.get(position).getGoodsName());
        }

        // The discounted price is shown in goldCoin and the regular goods price in discount.
        if (!StringUtils.isEmpty(mData.get(position).getDiscountPrice())){
            holder.goldCoin.setText(mData.get(position).getDiscountPrice());
        }

        // The total bought is wrapped in a fixed label before and after the number.
        if (!StringUtils.isEmpty(mData.get(position).getTotalBuy())){
            holder.geted.setText("已抢"+mData.get(position).getTotalBuy()+"件");
        }

        if (!StringUtils.isEmpty(mData.get(position).getGoodsPrice())){
            holder.discount.setText(mData.get(position).getGoodsPrice());
        }

        // Percent must parse as a whole number. Values from 70 to 99, and values above 100, are
        // drawn as 98, so 85 shows 98 of 100. Exactly 100 and anything below 70 are drawn as
        // given, so 40 shows 40 of 100.
        if (!StringUtils.isEmpty(mData.get(position).getPercent())){
            String percent = mData.get(position).getPercent();
            int i = Integer.parseInt(percent);
            if (i>=70&&i!=100){
                holder.progressbar.setTotalAndCurrentCount(enough_num, 98);
            }else {
                holder.progressbar.setTotalAndCurrentCount(enough_num,i);
            }
        }
        // Each bind replaces the row's listener with one that captures this bind's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 clickInterFace.setOnItemClick(position);
            }
        });

    }

    /**
     * The count follows the list reference kept from the constructor.
     */
    @Override public int getItemCount() {
        return mData.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private final SaleProgressView progressbar;
        private final TextView discount;
        private final TextView goldCoin;
        private final TextView geted;
        private final TextView shopName;
        private final ImageView shopImage;

        public MyViewHolder(View itemView) {
            super(itemView);
                shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
                shopName = (TextView) itemView.findViewById(R.id.shop_name);
                geted = (TextView) itemView.findViewById(R.id.geted);
                goldCoin = (TextView) itemView.findViewById(R.id.gold_coin);
                discount = (TextView) itemView.findViewById(R.id.discount);
                progressbar = (SaleProgressView) itemView.findViewById(R.id.progressbar);

        }
    }


    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    public interface ClickReceiveInterFace{
        void setOnItemClick(int position);
    }
}
