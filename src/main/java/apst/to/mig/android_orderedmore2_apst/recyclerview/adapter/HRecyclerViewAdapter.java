/*
 * Feeds a horizontal list from one goods group, with one row per goods item followed by one extra
 * trailing row. getItemViewType marks the trailing row as type 0, and onCreateViewHolder gives it
 * an ItemViewHolder. Goods rows are type 1 and get an HImageHolder showing the image, name and
 * price. Each row first gets a click that shows its position in a toast. When an
 * OnItemClickListener has been set, that click is replaced by one that passes the current position
 * and the whole goods group to the listener.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.shopping.bean.ShopHomeBean;

import com.bumptech.glide.Glide;

/**
 * Horizontal recyclerView
 */
public class HRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * getGoods() must be non-null here, because the item count, the view type and the binding all
     * read it.
     */
    private ShopHomeBean.DataBean.GoodsBeanX resourceList;
    private int integerType;
    private OnItemClickListener onItemClickListener;

    public HRecyclerViewAdapter(Context context, ShopHomeBean.DataBean.GoodsBeanX resourceList, int type) {
        this.context = context;
        this.resourceList = resourceList;
        this.integerType=type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_x1_imageview, parent, false);
            viewHolder = new ItemViewHolder(view);
        } else  {
            view = LayoutInflater.from(context).inflate(R.layout.item_x2_imageview, parent, false);
            viewHolder = new HImageHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "position:" + position, Toast.LENGTH_SHORT).show();
                }
            });
        } else if (holder instanceof HImageHolder) {
            // Glide loads the goods image into the holder's image view. The position indexes
            // getGoods() directly, which holds because only positions below its size are given
            // this holder type.
            Glide.with(context)
                    .load(resourceList.getGoods().get(position).getImage())
                    .into(((HImageHolder) holder).imageView);
            ((HImageHolder) holder).shopName.setText(resourceList.getGoods().get(position).getGoodsname());
            ((HImageHolder) holder).golnCion.setText(resourceList.getGoods().get(position).getGoodsprice());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(context, "position:" + position, Toast.LENGTH_SHORT).show();
                }
            });
        }
        // A view keeps only one click listener, so when this one is set it replaces the toast
        // listener assigned above.
        if (onItemClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // reflects any moves made after binding.
                    int position = holder.getLayoutPosition(); //获得当前条目的位置（会动态改变）
                    onItemClickListener.onItemClick(position, resourceList);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example: 4 goods gives 5 rows, with positions 0 to 3 for the goods and position 4 for
        // the trailing row.
        return resourceList.getGoods().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int holderId;
        // The position equal to the goods count is the trailing row, type 0; every lower position
        // is a goods row, type 1.
        if (position == resourceList.getGoods().size()) {
            holderId = 0;
        } else {
            holderId = 1;
        }
        return holderId;
    }

    public void setOnItemClickListener(HRecyclerViewAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ShopHomeBean.DataBean.GoodsBeanX goodsList);
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;

        public ItemViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageview_item);
        }
    }

    public class HImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView tvDiscount;
        public TextView shopName;
        public TextView golnCion;

        public HImageHolder(View itemView) {
            super(itemView);
            shopName=(TextView)itemView.findViewById(R.id.shop_name);
            imageView = (ImageView) itemView.findViewById(R.id.imageview_item);
            golnCion=(TextView) itemView.findViewById(R.id.item_money);
        }
    }

}
