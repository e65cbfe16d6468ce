/*
 * Shows an exchange ranking in a RecyclerView with three row layouts chosen by position: position
 * 0 uses the first layout, positions 1 and 2 share a second layout with position-specific label
 * and images, and each later position uses a plain layout with a rank number. onCreateViewHolder
 * inflates the layout for the type that getItemViewType returns. onBindViewHolder tells the
 * holders apart by class, fills image, name, price and purchase count from mData, and sends taps
 * to clickInterFace with the bound position.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;

import com.bumptech.glide.Glide;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ExchangeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Item list; getItemCount treats null as empty, and the bind code indexes it by position.
     */
    private List<JsonBeanRecycler> mData;
    private Context context;
    /**
     * Receiver for row taps; the listeners call it without a null check, so setClickInterFace must
     * come before any row can be tapped.
     */
    public ClickReceiveInterFace clickInterFace;

    public ExchangeListAdapter(List<JsonBeanRecycler> data,Context context) {
        mData = data;
        this.context = context;
    }

    /**
     * View-type codes from getItemViewType; onCreateViewHolder treats any value other than the
     * first two as the third layout.
     */
    public static final int TYPE_First_IMAGE = 0;
    public static final int TYPE_SECOND_IMAGE = 1;
    public static final int TYPE_OTHER_IMAGE = 2;

    /**
     * Each field holds the most recently created holder of its kind; binding works on the holder
     * argument instead.
     */
    private FirstHolder firstHolder;
    private SecondHolder secondHolder;
    private OtherHolder otherHolder;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates with a null root, so layout params on the item layout's root tag
        // are not applied against parent.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_First_IMAGE) {
            View v = View.inflate(parent.getContext(), R.layout.exchange_first_item, null);
            firstHolder = new FirstHolder(v);
            holder = firstHolder;
        } else if (viewType == TYPE_SECOND_IMAGE) {
            View v = View.inflate(parent.getContext(), R.layout.exchange_second_item, null);
            secondHolder = new SecondHolder(v);
            holder = secondHolder;
        } else {
            View v = View.inflate(parent.getContext(), R.layout.exchange_other_item, null);
            otherHolder = new OtherHolder(v);
            holder = otherHolder;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Holder class stands in for view type, since each type creates exactly one holder class.
        if (holder instanceof FirstHolder) {

            ImageView shopImage = ((FirstHolder) holder).shopImage;
            TextView shopName = ((FirstHolder) holder).shopName;
            TextView goldCoin = ((FirstHolder) holder).goldCoin;

            Glide.with(context).load(mData.get(position).getImageUrl()).into(shopImage);
            shopName.setText(mData.get(position).getGoodsName());
            goldCoin.setText(mData.get(position).getDiscountPrice());

            ((FirstHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the final parameter captured at bind time, so the callback gets
                    // the position the row had when it was bound.
                    clickInterFace.setOnItemClick(position);
                }
            });

            // StringUtils.isEmpty is true for null and for an empty string; in that case get_num
            // is left as it was.
            if (!StringUtils.isEmpty(mData.get(position).getPurchaseNum())){
                ((FirstHolder) holder).getNum.setText(mData.get(position).getPurchaseNum()+"达人已购买");
            }

        } else if (holder instanceof SecondHolder) {
            ImageView shopImage = ((SecondHolder) holder).shopImage;
            TextView shopName = ((SecondHolder) holder).shopName;
            TextView goldCoin = ((SecondHolder) holder).goldCoin;
            TextView textNum = ((SecondHolder) holder).textNum;
            ImageView ivNum = ((SecondHolder) holder).ivNum;
            RelativeLayout rlImage = ((SecondHolder) holder).rlImage;

            Glide.with(context).load(mData.get(position).getImageUrl()).into(shopImage);
            shopName.setText(mData.get(position).getGoodsName());
            goldCoin.setText(mData.get(position).getDiscountPrice());
            // Only positions 1 and 2 map to this holder, and each sets its own label, badge and
            // background.
            if (position==1){
                textNum.setText("本周亚军");
                ivNum.setImageResource(R.drawable.shop_phb_second);
                rlImage.setBackgroundResource(R.drawable.shop_phb_2);
            }else if (position ==2) {
                textNum.setText("本周季军");
                ivNum.setImageResource(R.drawable.shop_phb_jj);
                rlImage.setBackgroundResource(R.drawable.shop_phb_3);
            }

            if (!StringUtils.isEmpty(mData.get(position).getPurchaseNum())){
                ((SecondHolder) holder).getNum.setText(mData.get(position).getPurchaseNum()+"达人已购买");
            }

            ((SecondHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickInterFace.setOnItemClick(position);
                }
            });


        }else {
            ImageView shopImage = ((OtherHolder) holder).shopImage;
            TextView shopName = ((OtherHolder) holder).shopName;
            TextView goldCoin = ((OtherHolder) holder).goldCoin;
            TextView ranking = ((OtherHolder) holder).ranking;

            // The rank is one-based: position 3 shows 4.
            ranking.setText(String.valueOf(position+1));

            Glide.with(context).load(mData.get(position).getImageUrl()).into(shopImage);
            shopName.setText(mData.get(position).getGoodsName());
            goldCoin.setText(mData.get(position).getDiscountPrice());

            if (!StringUtils.isEmpty(mData.get(position).getPurchaseNum())){
                ((OtherHolder) holder).getNum.setText(mData.get(position).getPurchaseNum()+"达人已购买");
            }

            ((OtherHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickInterFace.setOnItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no bind runs.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives TYPE_First_IMAGE, 1 and 2 give TYPE_SECOND_IMAGE, and 3 onward give
        // TYPE_OTHER_IMAGE; for five items the types are 0, 1, 1, 2, 2.
        if (position == 0) {
            return TYPE_First_IMAGE;
        } else if (position == 1 || position == 2) {
            return TYPE_SECOND_IMAGE;
        } else {
            return TYPE_OTHER_IMAGE;
        }
    }

    /**
     * Holder for position 0: image, name, price and purchase count.
     */
    private class FirstHolder extends RecyclerView.ViewHolder {

        private final ImageView shopImage;
        private final TextView shopName;
        private final TextView goldCoin;
        private final TextView getNum;

        public FirstHolder(View itemView) {
            super(itemView);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            goldCoin = (TextView) itemView.findViewById(R.id.gold_coin);
            getNum = (TextView) itemView.findViewById(R.id.get_num);
        }
    }

    /**
     * Holder for positions 1 and 2; ivNum is read from the iv_first id, and rlImage is the
     * container whose background changes with position.
     */
    private class SecondHolder extends RecyclerView.ViewHolder {
        private final ImageView shopImage;
        private final TextView shopName;
        private final TextView goldCoin;
        private final TextView textNum;
        private final ImageView ivNum;
        private final TextView getNum;
        private final RelativeLayout rlImage;

        public SecondHolder(View itemView) {
            super(itemView);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            goldCoin = (TextView) itemView.findViewById(R.id.gold_coin);
            ivNum = (ImageView) itemView.findViewById(R.id.iv_first);
            textNum = (TextView) itemView.findViewById(R.id.text_num);
            getNum = (TextView) itemView.findViewById(R.id.get_num);
            rlImage = (RelativeLayout) itemView.findViewById(R.id.rl_image);
        }
    }

    /**
     * Holder for positions 3 onward, which adds the rank number view.
     */
    private class OtherHolder extends RecyclerView.ViewHolder {
        private final ImageView shopImage;
        private final TextView shopName;
        private final TextView goldCoin;
        private final TextView ranking;
        private final TextView getNum;

        public OtherHolder(View itemView) {
            super(itemView);
            shopImage = (ImageView) itemView.findViewById(R.id.shop_image);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            goldCoin = (TextView) itemView.findViewById(R.id.gold_coin);
            ranking = (TextView) itemView.findViewById(R.id.ranking);
            getNum = (TextView) itemView.findViewById(R.id.get_num);
        }
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface ClickReceiveInterFace {
        void setOnItemClick(int position);
    }
}
