/*
 * Binds a U-coin top-up option row from its state code and selection flag. State 0 makes the row
 * clickable and forwards taps, with the row position, to the item-click listener inherited from
 * the base adapter. State 1 disables the row and shows the "no" overlay. The selection flag is
 * applied last, so it decides the row's final alpha and padding.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;

import java.util.List;

/**
 * 帐户管理中的U币充值界面
 */

public class AccountManageryAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler>{
    private final Context context;

    public AccountManageryAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBeanRecycler data, int position) {
        RelativeLayout rel_all = (RelativeLayout) holder.getView(R.id.rel_all);
        TextView tv_day = (TextView) holder.getView(R.id.tv_day);
        TextView tv_bfb = (TextView) holder.getView(R.id.tv_bfb);
        RelativeLayout tv_no_bg = (RelativeLayout) holder.getView(R.id.tv_no_bg);
        TextView tv_no = (TextView) holder.getView(R.id.tv_no);
        TextView txHas = (TextView) holder.getView(R.id.tx_has);

        int state = data.getState();
        // Only states 0 and 1 are handled; for any other value these views keep whatever they
        // already showed.
        if (state == 0){
            rel_all.setAlpha(0.7f);
            tv_no_bg.setVisibility(View.GONE);
            tv_no.setVisibility(View.GONE);
            rel_all.setEnabled(true);
            rel_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickLIstener.onItemClick(position);
                }
            });
            txHas.setText(context.getResources().getString(R.string.send_order));
        }else if(state == 1){
            txHas.setText(context.getResources().getString(R.string.orver));
            tv_no_bg.setVisibility(View.VISIBLE);
            tv_no.setVisibility(View.VISIBLE);
            rel_all.setAlpha(0.7f);
            rel_all.setEnabled(false);
        }

        // The day caption is the bean's name followed by the day resource string, and the
        // percentage appends "%", so a count of 5 shows "5%".
        tv_day.setText(data.getName()+context.getResources().getString(R.string.day));
        tv_bfb.setText(data.getCount()+"%");

        // This runs after the state branches and overrides their 0.7 alpha. A selected row is
        // fully opaque with no padding, while an unselected one is dimmed and inset 15 pixels on
        // the left and right.
        if (data.getSelected()){
            rel_all.setAlpha(1);
            rel_all.setPadding(0,0,0,0);
        }else {
            rel_all.setAlpha(0.7f);
            rel_all.setPadding(15,0,15,0);
        }
    }

}
