/*
 * Binds tier rows for a title rules list: the diamond amount, a count and a level icon. The row
 * whose level equals the last item's level is painted red with a badge. The original amount colors
 * and badge visibility are restored on every bind, so a recycled row does not keep the top-row
 * look.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;

import java.util.ArrayList;
import java.util.List;

public class TitleRuleAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    /**
     * The same list the base adapter binds from, read to find the top level.
     */
    private List<JsonBeanRecycler> list = new ArrayList<>();

    public TitleRuleAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
        this.list = datas;
    }
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    /**
     * Level of the list's last item, recomputed on each bind.
     */
    private int topLevel;
    /**
     * Amount colors and badge visibility as first inflated from the layout.
     */
    private ColorStateList moneyColors;
    private int titleVisibility;
    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, int position) {
        ImageView ivLevel = (ImageView) holder.getView(R.id.iv_image);
        ImageView ivTitle = (ImageView) holder.getView(R.id.zg);
        TextView money = (TextView) holder.getView(R.id.money);
        TextView nums = (TextView) holder.getView(R.id.nums);
        // Set from the first holder bound, before any styling is applied.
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
        // With an empty list, topLevel keeps its earlier value.
        if (list.size() != 0) {
            int lastPostion = list.size() - 1;
            topLevel = list.get(lastPostion).getLevel();
        }
        // The top check wins over the level branches. Example: if the last item has level 4, a
        // level 4 row turns red with the badge and the top icon, and a level 2 row just gets its
        // own icon.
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
    }
}
