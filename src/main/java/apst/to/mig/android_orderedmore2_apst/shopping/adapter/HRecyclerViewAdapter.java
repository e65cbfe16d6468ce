/*
 * Shows the goods of one GoodsBeanX followed by one extra trailing row. getItemCount is the goods
 * count plus one, and getItemViewType gives 0 to the last position and 1 to every other position.
 * onCreateViewHolder inflates a goods layout for type 1 and a single-image layout for type 0.
 * Goods rows get an image, a name and a discount price whose decimal part changTVsize draws
 * smaller. A listener set through setOnItemClickListener, if present at bind time, replaces the
 * default toast on tap.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ShopHomeBean;

import com.bumptech.glide.Glide;

public class HRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    private int integerType;

    private ShopHomeBean.DataBean.GoodsBeanX resourceList;
    private OnItemClickListener onItemClickListener;

    public HRecyclerViewAdapter(Context context, ShopHomeBean.DataBean.GoodsBeanX resourceList, int type) {
        this.context = context;
        this.resourceList = resourceList;
        this.integerType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        RecyclerView.ViewHolder viewHolder = null;
        // Type 0 is the trailing row. With 3 goods, positions 0 to 2 are goods rows and position 3
        // is this row.
        if (viewType == 0) {
            v = LayoutInflater.from(context).inflate(R.layout.item_x1_imageview, parent, false);
            viewHolder = new ItemViewHolder(v);
        } else {
            v = LayoutInflater.from(context).inflate(R.layout.item_x2_imageview, parent, false);
            viewHolder = new HImageHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder ( final RecyclerView.ViewHolder holder,  final int position) {

        // The trailing row gets no data, only a toast that shows its position.
        if (holder instanceof  ItemViewHolder){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(HRecyclerViewAdapter.this.context, "position:" + position, Toast.LENGTH_SHORT).show();
                }
            });
        }else if (holder instanceof HImageHolder){

            // position indexes the goods list directly. This works because only positions below
            // the goods count reach this branch.
            Glide.with(context).load(resourceList.getGoods().get(position).getImage()).into(((HImageHolder) holder).imageView);
            ((HImageHolder) holder).shopName.setText(resourceList.getGoods().get(position).getGoodsname());
            String discount_price = resourceList.getGoods().get(position).getDiscount_price();
            // A price with a dot gets the split styling: "12.50" shows "12" in bold and ".50" at
            // 0.6 size. A price without a dot is shown plain.
            if (discount_price.contains(".")) {
                SpannableString spannableString = changTVsize(discount_price);
                ((HImageHolder) holder).golnCion.setText(spannableString);
            } else {
                ((HImageHolder) holder).golnCion.setText(discount_price);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(HRecyclerViewAdapter.this.context, "position:" + position, Toast.LENGTH_SHORT).show();
                }
            });
        }
        // This runs last, so when a listener exists it overwrites the toast listener set above. It
        // reports the layout position at tap time together with the whole GoodsBeanX.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(holder.getLayoutPosition(), resourceList);
                }
            });
        }

    }


    /**
     * Returns a styled copy of text with the integer part in bold and the dot plus decimals at 60%
     * size. text must contain a dot, which the caller checks before calling.
     */
    public static SpannableString changTVsize(String text) {

        int indexOf = text.indexOf(".");
        String substring1 = text.substring(0, indexOf);
        //小数部分和整数部分分别显示大小
        SpannableString ss = new SpannableString(text);
        //小数部分
        if (text.contains(".")) {
            // For "12.50", the small span covers indexes 2 to 5 and the bold span covers 0 to 2.
            ss.setSpan(new RelativeSizeSpan(0.6f), text.indexOf("."), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new StyleSpan(Typeface.BOLD), 0, substring1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    @Override
    public int getItemCount() {
        // One more than the goods count, to make room for the trailing row.
        return resourceList.getGoods().size()+1;
    }

    @Override
    public int getItemViewType(int position) {

        return position == resourceList.getGoods().size() ? 0 : 1;

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ShopHomeBean.DataBean.GoodsBeanX resourceList);
    }


    public class HImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public TextView tvDiscount;

        public TextView shopName;
        public TextView golnCion;

        public HImageHolder(View itemView) {
            super(itemView);
            shopName = (TextView) itemView.findViewById(R.id.shop_name);
            imageView = (ImageView) itemView.findViewById(R.id.imageview_item);
            golnCion = (TextView) itemView.findViewById(R.id.item_money);

        }
    }

    /**
     * Holder for the trailing row's single-image layout.
     */
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ItemViewHolder(View view) {
            super(view);

            imageView = (ImageView) view.findViewById(R.id.imageview_item);
        }
    }
}
