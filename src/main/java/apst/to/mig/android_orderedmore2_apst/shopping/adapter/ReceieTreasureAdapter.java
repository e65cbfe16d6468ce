/*
 * Binds rows that show a nickname and an amount with a plus sign in front. A tap on a row is
 * forwarded as the item's getRedPcgId and getType values through the single ClickReceiveInterFace
 * field.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.BaseRecyclerViewAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class ReceieTreasureAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    private Context context;

    public ReceieTreasureAdapter(Context context, List<JsonBeanRecycler> datas, int responseLayoutId) {
        super(context, datas, responseLayoutId);
        this.context = context;

    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBeanRecycler data, final int position) {

        final TextView name = holder.getView(R.id.name);
        TextView money = holder.getView(R.id.money);
        RelativeLayout rl_item = holder.getView(R.id.rl_item);
        // The amount is shown as given with "+" in front, so "5" reads "+5".
        money.setText("+"+data.getMoney());
        name.setText(data.getNickname());
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap sends the two strings read from the bound item at tap time, not the row
                // position.
                clickInterFace.setClick(data.getRedPcgId(),data.getType());
            }
        });

    }

    public ClickReceiveInterFace clickInterFace;

    public interface ClickReceiveInterFace {
        void setClick(String id,String type);
    }

    /**
     * Stores a single listener; a later call replaces it, and it must be set before a row is
     * tapped.
     */
    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

}
