/*
 * Binds result rows: a circular avatar from the image URL via Glide with GlideCircleTransform, the
 * nickname, and the money prefixed with a yuan sign. The sex icon is hidden for every row, while
 * the vip icon is looked up but left as the layout sets it.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.utils.GlideCircleTransform;

import com.bumptech.glide.Glide;

import java.util.List;

public class OpenResultAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    private final Context context;

    public OpenResultAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler mData, int position) {
        //头像
        ImageView head = holder.getView(R.id.head);

        ImageView sex = holder.getView(R.id.sex);
        ImageView vip = holder.getView(R.id.vip);
        TextView name = holder.getView(R.id.name);
        TextView money = holder.getView(R.id.money);

        sex.setVisibility(View.GONE);
        Glide.with(context).load(mData.getImageUrl()).centerCrop().
                transform(new GlideCircleTransform(context)).into(head);
        name.setText(mData.getNickname());
        // The money value follows the sign as given, so "12.50" is shown as "¥12.50".
        money.setText("¥" + mData.getMoney());
    }
}
