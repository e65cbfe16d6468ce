/*
 * Shows goods in a RecyclerView, choosing one of two row layouts for each item. getItemViewType
 * maps an item whose getNums() is 1 to EXCHAGE and every other item to REGULAR. onCreateViewHolder
 * turns EXCHAGE into a regular_item row held by RegularHolder, and any other type into a shop_list
 * row held by ExchageHolder. onBindViewHolder then picks its fill-in branch by the holder's class.
 * Both branches read the list passed to the constructor and report taps through clickInterFace.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.MyApplication;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.utils.Utils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class RegularPurchaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder. Only EXCHAGE
     * is tested there, so any other value, REGULAR included, falls into the else branch.
     */
    private int EXCHAGE = 1;
    private int REGULAR = 2;

    /**
     * Total rating units passed to Utils.setReputationRecommended when an ExchageHolder row draws
     * its rating.
     */
    private int allRecommendNum = 5;

    /**
     * The caller's list is kept by reference, not copied, so the caller's later changes show once
     * the adapter is notified.
     */
    private final ArrayList<JsonBeanRecycler> list;

    public interface ClickReceiveInterFace {
        void setOnItemClick(int position);
    }

    /**
     * Receives the position of a tapped row. setClickInterFace must be called before any row is
     * tapped, because both click listeners call this without a null check.
     */
    public ClickReceiveInterFace clickInterFace;


    public RegularPurchaseAdapter(Context context, ArrayList<JsonBeanRecycler> jsonBeanList) {
        this.context = context;
        this.list = jsonBeanList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // Type 1 (an item with getNums() == 1) gets regular_item and a RegularHolder, which is the
        // only holder with tx_shop_name. Inflating with the parent and attachToRoot false gives
        // the row the RecyclerView's layout params without adding it to the parent here.
        if (viewType == EXCHAGE) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.regular_item, viewGroup, false);
            holder = new RegularHolder(view);   //回馈购适配器

        } else {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.shop_list, viewGroup, false);
            holder = new ExchageHolder(view);   //兑换购适配器
        }

        return holder;

    }

    /**
     * 回调绑定函数
     * */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The branch follows the holder class that onCreateViewHolder chose, not the position, so
        // binding always matches the views the holder actually has.
        if (holder instanceof RegularHolder) {
            //回馈购
            RegularHolder mHolder = ((RegularHolder) holder);

            String imageUrl = list.get(position).getImageUrl();
            // Each image and text is set only when its value is non-empty; an empty value leaves
            // the view as it already was.
            if (!StringUtils.isEmpty(imageUrl)) {
                Glide.with(context).load(imageUrl).into(mHolder.shopImage);
            }

            if (!StringUtils.isEmpty(list.get(position).getGoodsName())) {
                mHolder.shopName.setText(list.get(position).getGoodsName());
            }

            if (!StringUtils.isEmpty(list.get(position).getGoodsPrice())) {
                mHolder.golnCion.setText(list.get(position).getGoodsPrice());
            }
            // Only RegularHolder rows show the shop name, since ExchageHolder has no view for it.
            if (!StringUtils.isEmpty(list.get(position).getShopName())) {
                mHolder.txShopName.setText(list.get(position).getShopName());
            }

            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when this row was bound.
                    clickInterFace.setOnItemClick(position);
                }
            });
        } else if (holder instanceof ExchageHolder) {
            //兑换购
            ExchageHolder mHolder = ((ExchageHolder) holder);

            String imageUrl = list.get(position).getImageUrl();
            if (!StringUtils.isEmpty(imageUrl)) {
                Glide.with(context).load(imageUrl).into(mHolder.shopImage);
            }

            if (!StringUtils.isEmpty(list.get(position).getGoodsName())) {
                mHolder.shopName.setText(list.get(position).getGoodsName());
            }

            if (!StringUtils.isEmpty(list.get(position).getGoodsPrice())) {
                mHolder.golnCion.setText(list.get(position).getGoodsPrice());
            }


            // Only ExchageHolder rows draw a rating. The string must be a decimal integer, because
            // Integer.parseInt throws NumberFormatException otherwise. For example, "3" draws a
            // rating of 3 out of allRecommendNum, which is 5.
            if (!StringUtils.isEmpty(list.get(position).getReputationRecommended())) {
                int recommended = Integer.parseInt(list.get(position).getReputationRecommended());
                Utils.setReputationRecommended(MyApplication.applicationContext, allRecommendNum, recommended, ((ExchageHolder) holder).llRecommendNum);
            }


            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickInterFace.setOnItemClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {

        // For example, getNums() of 1 gives EXCHAGE (1), while 0 or 2 gives REGULAR (2).
        if (list.get(position).getNums() == 1) {
            return EXCHAGE;
        }
        return REGULAR;
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    /**
     * Looks up the four views of a regular_item row once, so binding reads the fields instead of
     * searching the view tree again.
     */
    private class RegularHolder extends RecyclerView.ViewHolder {
        private TextView golnCion, shopName;
        private TextView txShopName;
        private ImageView shopImage;

        public RegularHolder(View view) {
            super(view);
            golnCion = ((TextView) view.findViewById(R.id.gold_coin));
            shopName = ((TextView) view.findViewById(R.id.shop_name));
            shopImage = ((ImageView) view.findViewById(R.id.shop_image));
            txShopName = (TextView) view.findViewById(R.id.tx_shop_name);
        }
    }

    /**
     * Holds the views of a shop_list row. Its price view is goldcoins, while RegularHolder reads
     * gold_coin, and llRecommendNum is the container for the rating.
     */
    public class ExchageHolder extends RecyclerView.ViewHolder {
        /***
         * 兑换购适配器
         * */

        public TextView shopName, golnCion;
        public ImageView shopImage;
        public LinearLayout llRecommendNum;

        public ExchageHolder(View itemView) {
            super(itemView);
            llRecommendNum = itemView.findViewById(R.id.ll_recommend_num);
            shopName = itemView.findViewById(R.id.shop_name);
            shopImage = itemView.findViewById(R.id.shop_image);
            golnCion = itemView.findViewById(R.id.goldcoins);

        }
    }
}
