/*
 * Shows withdrawal amounts as a single-choice list in which at most one row is styled as chosen.
 * Each bind sets the amount text, picks row 0 when nothing is chosen yet, and styles the row from
 * mSelectedItem. A tap restyles the old and new rows in place through the RecyclerView given to
 * the constructor, then reports the new position to the listener. That listener must be set before
 * the list is first laid out.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class WithDrawalAdapter extends RecyclerView.Adapter<WithDrawalAdapter.MyViewHolder> {

    /**
     * Used on a tap to reach the live holders of the old and new rows.
     */
    private final RecyclerView myRecycle;
    private List<JsonBeanRecycler> list;
    private WithDrawalAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Position of the chosen row, or -1 when no row is chosen.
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
     * Stores the caller's list itself, so changes made to it later are seen once the adapter is
     * notified.
     */
    public WithDrawalAdapter(List<JsonBeanRecycler> red, RecyclerView myRecycle) {
        this.list = new ArrayList<>();
        this.myRecycle = myRecycle;
        this.list = red;
    }


    @Override
    public WithDrawalAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the item root's layout_ attributes are not applied and
        // RecyclerView supplies default params.
        View view = View.inflate(parent.getContext(), R.layout.item_withdrawal, null);
        WithDrawalAdapter.MyViewHolder viewHolder = new WithDrawalAdapter.MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final WithDrawalAdapter.MyViewHolder holder, final int position) {

        // The count is turned into text with a unit character appended. Example: a count of 100
        // shows as "100元".
        holder.text.setText(list.get(position).getCount()+"元");
        // Row 0 is selected and reported to the listener when it is first bound, before any
        // amount is chosen. The listener must be set before the first layout pass. Each bind
        // styles the row by whether it is the selected one, as a recycled holder may be styled.
        if (position == 0 && mSelectedItem == -1) {
            mSelectedItem = position;
            mOnItemClickListener.onItemClickListener(position);
        }
        if (position == mSelectedItem) {
            holder.imageItem.setBackgroundResource(R.drawable.xuanzhong);
            holder.text.setTextColor(Utils.getColor(R.color.white));
        } else {
            holder.imageItem.setBackgroundResource(R.drawable.putong_di);
            holder.text.setTextColor(Utils.getColor(R.color.rb_textcolor));
        }
        // A new listener is attached on each bind, holding the position this holder was last bound
        // to.
        holder.imageItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap keeps the selection: a click and row 0's first bind both leave
                // isSelectedNum equal to mSelectedItem.
                if (mSelectedItem == position) {
                    if (isSelectedNum != mSelectedItem) {
                        WithDrawalAdapter.MyViewHolder vhNew = (WithDrawalAdapter.MyViewHolder) myRecycle.findViewHolderForLayoutPosition(mSelectedItem);
                        vhNew.imageItem.setBackgroundResource(R.drawable.putong_di);
                        vhNew.text.setTextColor(Utils.getColor(R.color.rb_textcolor));
                        mSelectedItem = -1;
                    }
                } else if (mSelectedItem != -1) {
                    // If the old row is on screen, it is reset in place. If not, notifyItemChanged
                    // schedules a rebind, and that rebind gives it the plain style because
                    // mSelectedItem already names the new row. Example: row 0 is chosen and row 2
                    // is tapped; row 0 goes plain, both fields become 2, row 2 turns white on the
                    // chosen background, and the listener receives 2.
                    WithDrawalAdapter.MyViewHolder couponVH = (WithDrawalAdapter.MyViewHolder) myRecycle.findViewHolderForLayoutPosition(mSelectedItem);
                    if (couponVH != null) {
                        couponVH.imageItem.setBackgroundResource(R.drawable.putong_di);
                        couponVH.text.setTextColor(Utils.getColor(R.color.rb_textcolor));

                    } else {
                        notifyItemChanged(mSelectedItem);
                    }
                    mSelectedItem = position;
                    isSelectedNum = mSelectedItem;
                    // The tapped row is visible, so its holder is found by the new position.
                    WithDrawalAdapter.MyViewHolder vhNew = (WithDrawalAdapter.MyViewHolder) myRecycle.findViewHolderForLayoutPosition(mSelectedItem);
                    vhNew.imageItem.setBackgroundResource(R.drawable.xuanzhong);
                    vhNew.text.setTextColor(Utils.getColor(R.color.white));
                    mOnItemClickListener.onItemClickListener(position);
                } else if (mSelectedItem == -1) {
                    // Nothing is chosen yet, so only the tapped row needs styling.
                    WithDrawalAdapter.MyViewHolder couponVH = (WithDrawalAdapter.MyViewHolder) myRecycle.findViewHolderForLayoutPosition(position);
                    mSelectedItem = position;
                    isSelectedNum = mSelectedItem;
                    couponVH.imageItem.setBackgroundResource(R.drawable.xuanzhong);
                    couponVH.text.setTextColor(Utils.getColor(R.color.white));
                    mOnItemClickListener.onItemClickListener(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the shared list's size.
        return list.size();
    }

    /**
     * Must be called before the first layout pass, because binding row 0 calls this listener.
     */
    public void setOnItemClickListener(WithDrawalAdapter.OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the background layout and the amount text, found once when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout imageItem;
        private TextView text;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageItem = itemView.findViewById(R.id.image_item);
            text = itemView.findViewById(R.id.text);
        }

    }

}
