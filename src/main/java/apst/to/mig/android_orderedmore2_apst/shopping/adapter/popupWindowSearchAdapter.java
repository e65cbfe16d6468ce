/*
 * Shows a single-choice list of names and reports which one is tapped. bindData draws each row as
 * selected or unselected from the item's own selected flag. A tap marks that item selected, clears
 * the flag on the item chosen before, reports the position and redraws the whole list.
 * selectedData is shared between binds and taps and holds the last item found or made selected,
 * which is how the old choice gets cleared.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.BaseRecyclerViewAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class popupWindowSearchAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    private final Context context;
    public ClickReceiveInterFace clickInterFace;
    /**
     * The item currently marked selected, or null before any selected item has been bound or
     * tapped.
     */
    private JsonBeanRecycler selectedData;

    public popupWindowSearchAdapter(Context context, List<JsonBeanRecycler> datas, int menu_brand_layout) {
        super(context,datas,menu_brand_layout);
        this.context=context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }
    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBeanRecycler data, final int position) {
        final TextView txShopName = holder.getView(R.id.tv_item_brand);
        txShopName.setText(data.getName());

        // Only the item tapped last keeps its selected flag, so after notifyDataSetChanged only it
        // is highlighted, also when it is scrolled off screen and back.
        if (data.getSelected()){
            txShopName.setBackground(context.getResources().getDrawable(R.drawable.shap_brand_redbg));
            txShopName.setTextColor(context.getResources().getColor(R.color.white));
            // Recording a selected item at bind time lets a later tap clear its flag, even when
            // the list arrived with an item already selected.
            selectedData = data;
        }else{
            txShopName.setBackground(context.getResources().getDrawable(R.drawable.shap_brand_trans_bg));
            txShopName.setTextColor(context.getResources().getColor(R.color.search_brand_black));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row is styled at once, before the full refresh rebinds it with the
                // same style.
                txShopName.setBackground(context.getResources().getDrawable(R.drawable.shap_brand_redbg));
                txShopName.setTextColor(context.getResources().getColor(R.color.white));
                // The old flag is cleared only when a different item is tapped. For example, with
                // A selected, tapping B sets A false and B true, and the refresh then draws A
                // plain and B highlighted; tapping A again leaves it selected.
                if (selectedData != null && selectedData != data) {
                    selectedData.setSelected(false);
                }
                selectedData = data;
                data.setSelected(true);
                // Reports the bind-time position before the refresh.
                clickInterFace.setClickListener(position);
                // Rebinds every visible row from the flags, so the previously highlighted row
                // turns plain.
                notifyDataSetChanged();
            }
        });
    }
    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    public interface ClickReceiveInterFace {
        void setClickListener(int position);
    }
}
