/*
 * Binds tier rows for a title purchase list: the diamond amount, a count, a level icon, a
 * highlight for the top level and a lock icon. The top level is read on every bind from the last
 * item of the list, so the list is expected to end with the highest tier. Tapping a row passes its
 * count, level and lock view to the listener set through setOnItemClick.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;

import java.util.ArrayList;
import java.util.List;

public class TitleRechargeAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    /**
     * The same list the base adapter binds from, used here to find the last item's level.
     */
    private List<JsonBeanRecycler> list = new ArrayList<>();
    private OnItemClickListner onItemClickListner;
    /**
     * Level given to the constructor; only rows whose level is exactly one above it hide the lock.
     */
    private int titleLevel;
    private int topLevel;
    /**
     * Amount colors and badge visibility as first inflated from the layout. They are restored on
     * each bind because the top-level row changes both, and a recycled holder would otherwise keep
     * them.
     */
    private ColorStateList moneyColors;
    private int titleVisibility;

    public TitleRechargeAdapter(int titleLevel, Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
        this.list = datas;
        this.titleLevel = titleLevel;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, int position) {
        ImageView ivLevel = (ImageView) holder.getView(R.id.iv_title);
        TextView nums = (TextView) holder.getView(R.id.num);
        ImageView lock = (ImageView) holder.getView(R.id.lock);
        TextView money = (TextView) holder.getView(R.id.money);
        ImageView ivTitle = (ImageView) holder.getView(R.id.bjzg);
        RelativeLayout item =(RelativeLayout) holder.getView(R.id.item);
        // Captured from the first holder ever bound, before any styling is applied.
        if (moneyColors == null) {
            moneyColors = money.getTextColors();
            titleVisibility = ivTitle.getVisibility();
        }
        money.setTextColor(moneyColors);
        ivTitle.setVisibility(titleVisibility);
        String diamond = String.valueOf(data.getDiamond());
        money.setText(diamond);
        int nums1 = data.getNums();
        nums.setText(String.valueOf(nums1));
        data.getName();
        int level = data.getLevel();
        // With an empty list, topLevel keeps its earlier value, which starts at 0.
        if (list.size() != 0) {
            int lastPostion = list.size() - 1;
            topLevel = list.get(lastPostion).getLevel();
        }
        // The top-level check comes first, so the top row takes this style even when its level is
        // between 2 and 5. Example: if the levels are 2, 3, 4, 5, then topLevel is 5 and that row
        // turns red with the badge, while a level 3 row just gets its icon. A level outside 2 to 5
        // that is not the top leaves the icon as it was.
        if (level == topLevel) {
            money.setTextColor(Color.RED);
            ivTitle.setVisibility(View.VISIBLE);
            ivTitle.setImageResource(R.drawable.zssc_bjzg);
            ivLevel.setImageResource(R.drawable.zssc_cz);
        } else if (level == 2) {
            ivLevel.setImageResource(R.drawable.zssc_fn);
        } else if (level == 3) {
            ivLevel.setImageResource(R.drawable.zssc_zg);
        } else if (level == 4) {
            ivLevel.setImageResource(R.drawable.zssc_sr);
        } else if (level == 5) {
            ivLevel.setImageResource(R.drawable.zssc_cz);
        }
        // Example: with titleLevel 2, only level 3 rows hide the lock, and every other row shows
        // it.
        if (titleLevel == (level - 1)) {
            lock.setVisibility(View.GONE);
        } else {
            lock.setImageResource(R.drawable.zssc_s);
            lock.setVisibility(View.VISIBLE);
        }

        // The count and level are the values captured at this bind. The listener must be set
        // before any tap and receives the row's lock ImageView.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListner.setOnItemClickListner(nums1, level, lock);
            }
        });
    }
    public void setOnItemClick(OnItemClickListner onItemClickListner){
        this.onItemClickListner = onItemClickListner;
    }
    public interface  OnItemClickListner{
        void setOnItemClickListner(int num, int level, ImageView imageView);
    }
}
