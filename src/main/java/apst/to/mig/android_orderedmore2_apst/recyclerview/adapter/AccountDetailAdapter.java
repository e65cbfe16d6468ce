/*
 * Binds one account-history row. The amount and date are copied straight from the bean, and the
 * display mode given to the constructor picks everything else. Mode 1 colours the amount yellow
 * and labels the row from its state code, using fixed captions for some codes and the bean's own
 * name for others. Mode 2 colours the amount red, shows the icon loaded as a circle through
 * GlideUtils, and uses the bean's name.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.utils.GlideUtils;

import java.util.List;

/**
 * 帐户明细
 */

public class AccountDetailAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    /**
     * A value of 1 or 2 chooses the branch in bindData; any other value leaves the name, icon and
     * amount colour as the layout inflated them.
     */
    private int displayMode;
    private Context context;
    public AccountDetailAdapter(int displayMode, Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
        this.displayMode = displayMode;
        this.context = context;
    }
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {}

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBeanRecycler data, int position) {
        ImageView imgIcon = (ImageView) holder.getView(R.id.img_icon);
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        TextView tvMoney = (TextView) holder.getView(R.id.tv_money);
        TextView tvDate = (TextView) holder.getView(R.id.tv_date);

        tvMoney.setText(data.getMoney());
        tvDate.setText(data.getDate());

        if(displayMode == 1){
            tvMoney.setTextColor(context.getResources().getColor(R.color.account_yellow));
            // Only state codes 1 to 7 set a name. States 3, 4 and 6 show data.getName(), while 1,
            // 2, 5 and 7 get fixed captions, so a state of 5 shows 提现 whatever the bean's name is.
            if(data.getState() == 1){
                tvName.setText("抢红包收益");
            }else if(data.getState() == 2){
                tvName.setText("看视频收益");
            }else if(data.getState() == 3){
                tvName.setText(data.getName());
            }else if(data.getState() == 4 ) {
                tvName.setText(data.getName());
            }else if( data.getState() == 5 ){
                tvName.setText("提现");
            }else if(data.getState() == 6){
                tvName.setText(data.getName());
            }else if(data.getState() == 7){
                tvName.setText("使用余额购买U币");
            }
        }else if(displayMode == 2){
            tvMoney.setTextColor(context.getResources().getColor(R.color.account_red));
            imgIcon.setVisibility(View.VISIBLE);
            GlideUtils.intoCircular(context,data.getImageUrl(),imgIcon);
            tvName.setText(data.getName());
        }

    }
}
