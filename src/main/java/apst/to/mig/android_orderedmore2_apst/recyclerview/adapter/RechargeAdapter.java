/*
 * Shows recharge options as a single-choice list, where each row shows a diamond amount and a
 * price and at most one row is styled as chosen. onBindViewHolder picks row 0 automatically and
 * styles every row from mSelectedItem. A tap restyles the old and new rows in place through the
 * RecyclerView passed to the constructor, then reports the new position to the listener. That
 * listener must be set with setOnItemClickListener before the list is first laid out, because the
 * first bind of row 0 already calls it.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.MyViewHolder> {

    /**
     * Used on a tap to find the live holders of the old and new chosen rows, so their styles
     * change without waiting for a rebind.
     */
    private final RecyclerView myRecycle;
    private List<JsonBeanRecycler> list;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Position of the chosen row, or -1 when no row is chosen; each bind reads it to decide that
     * row's style.
     */
    private int mSelectedItem = -1;
    /**
     * Position set by the latest tap that changed the choice. It starts at 0, which matches row 0
     * being chosen on its first bind.
     */
    private int isSelectedNum;

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so getItemCount and binds reflect later
     * changes to it once the adapter is notified.
     */
    public RechargeAdapter(List<JsonBeanRecycler> red, RecyclerView myRecycle) {
        this.list = new ArrayList<>();
        this.myRecycle = myRecycle;
        this.list = red;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout_ attributes on the item's root in the XML are not
        // applied and RecyclerView gives the row default layout params.
        View view = View.inflate(parent.getContext(), R.layout.recharge_item, null);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.text.setText(list.get(position).getDiamond());
        holder.text1.setText(list.get(position).getMoney());

        // Row 0 is selected and reported to the listener when it is first bound, before any row
        // is chosen. setOnItemClickListener must therefore be called before the first layout
        // pass, or this throws a NullPointerException. Each bind then styles the row by whether
        // it is the selected one, as a recycled holder may carry another row's style.
        if (position == 0 && mSelectedItem == -1) {
            mSelectedItem = position;
            mOnItemClickListener.onItemClickListener(position);
        }
        if (position == mSelectedItem) {
            holder.imageItem.setBackgroundResource(R.drawable.xuanzhong);
            holder.text.setTextColor(Utils.getColor(R.color.white));
            holder.textx.setTextColor(Utils.getColor(R.color.white));
            holder.text1.setTextColor(Utils.getColor(R.color.black));
            holder.text2.setTextColor(Utils.getColor(R.color.black));
        } else {
            holder.imageItem.setBackgroundResource(R.drawable.putong_di);
            holder.text.setTextColor(Utils.getColor(R.color.black));
            holder.textx.setTextColor(Utils.getColor(R.color.color_text_6));
            holder.text1.setTextColor(Utils.getColor(R.color.color_text_6));
            holder.text2.setTextColor(Utils.getColor(R.color.color_text_6));
        }
        // A new listener is set on every bind, so position is the row this holder was last bound
        // to.
        holder.imageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the selected row again keeps it selected: a click and row 0's first bind
                // both leave isSelectedNum equal to mSelectedItem.
                if (mSelectedItem == position) {
                    if (isSelectedNum != mSelectedItem) {
                        RechargeAdapter.MyViewHolder vhNew = (RechargeAdapter.MyViewHolder) myRecycle.findViewHolderForLayoutPosition(mSelectedItem);
                        vhNew.imageItem.setBackgroundResource(R.drawable.putong_di);
                        vhNew.text.setTextColor(Utils.getColor(R.color.black));
                        vhNew.textx.setTextColor(Utils.getColor(R.color.color_text_6));
                        vhNew.text1.setTextColor(Utils.getColor(R.color.color_text_6));
                        vhNew.text2.setTextColor(Utils.getColor(R.color.color_text_6));
                        mSelectedItem = -1;
                    }
                } else if (mSelectedItem != -1) {
                    // If the old row's holder is on screen, it is restyled in place. Otherwise
                    // notifyItemChanged makes its next bind restyle it, and because mSelectedItem
                    // already names the new row by then, that bind gives it the plain style.
                    // Example: row 0 is chosen and row 3 is tapped; row 0 goes plain, both fields
                    // become 3, row 3 gets the chosen style, and the listener receives 3.
                    RechargeAdapter.MyViewHolder couponVH = (RechargeAdapter.MyViewHolder) myRecycle.findViewHolderForLayoutPosition(mSelectedItem);
                    if (couponVH != null) {
                        couponVH.imageItem.setBackgroundResource(R.drawable.putong_di);
                        couponVH.text.setTextColor(Utils.getColor(R.color.black));
                        couponVH.textx.setTextColor(Utils.getColor(R.color.color_text_6));
                        couponVH.text1.setTextColor(Utils.getColor(R.color.color_text_6));
                        couponVH.text2.setTextColor(Utils.getColor(R.color.color_text_6));

                    } else {
                        notifyItemChanged(mSelectedItem);
                    }
                    mSelectedItem = position;
                    isSelectedNum = mSelectedItem;
                    // The tapped row is on screen, so its holder is found by the new position and
                    // restyled before the listener is told.
                    RechargeAdapter.MyViewHolder vhNew = (RechargeAdapter.MyViewHolder) myRecycle.findViewHolderForLayoutPosition(mSelectedItem);
                    vhNew.imageItem.setBackgroundResource(R.drawable.xuanzhong);
                    vhNew.text.setTextColor(Utils.getColor(R.color.white));
                    vhNew.textx.setTextColor(Utils.getColor(R.color.white));
                    vhNew.text1.setTextColor(Utils.getColor(R.color.black));
                    vhNew.text2.setTextColor(Utils.getColor(R.color.black));
                    mOnItemClickListener.onItemClickListener(position);
                } else if (mSelectedItem == -1) {
                    // No row is chosen yet, so there is no old row to reset and only the tapped
                    // row is restyled.
                    RechargeAdapter.MyViewHolder couponVH = (RechargeAdapter.MyViewHolder) myRecycle.findViewHolderForLayoutPosition(position);
                    mSelectedItem = position;
                    isSelectedNum = mSelectedItem;
                    couponVH.imageItem.setBackgroundResource(R.drawable.xuanzhong);
                    couponVH.text.setTextColor(Utils.getColor(R.color.white));
                    couponVH.textx.setTextColor(Utils.getColor(R.color.white));
                    couponVH.text1.setTextColor(Utils.getColor(R.color.black));
                    couponVH.text2.setTextColor(Utils.getColor(R.color.black));
                    mOnItemClickListener.onItemClickListener(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the shared list's current size.
        return list.size();
    }

    /**
     * Call this before the first layout pass, because binding row 0 reports through this listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Caches the background view and the four text views, found once when the holder is created,
     * so binds and taps can restyle them without another lookup.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageItem;
        private TextView text;
        private TextView text1;
        private TextView text2;
        private TextView textx;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageItem = itemView.findViewById(R.id.image_item);
            text = itemView.findViewById(R.id.text);
            text1 = itemView.findViewById(R.id.text1);
            text2 = itemView.findViewById(R.id.text2);
            textx = itemView.findViewById(R.id.text_x);
        }

    }

}
