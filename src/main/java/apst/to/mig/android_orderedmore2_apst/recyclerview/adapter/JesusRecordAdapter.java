/*
 * Binds a record row: a circular avatar from the image URL via Glide with GlideCircleTransform,
 * plus the nickname, money text and date. The sex and vip icons are hidden on every bind, and the
 * date line is hidden when its text contains "null".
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

public class JesusRecordAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    private Context context;

    public JesusRecordAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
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
        TextView time = holder.getView(R.id.time);

        // Both icons are hidden on every bind rather than set per item, so no row in this list
        // shows them.
        sex.setVisibility(View.GONE);
        vip.setVisibility(View.GONE);
        Glide.with(context).load(mData.getImageUrl()).centerCrop().
                transform(new GlideCircleTransform(context)).into(head);
        name.setText(mData.getNickname());
        money.setText(mData.getMoney());
        time.setText(mData.getDate());
        // This is a substring match, so "null" anywhere in the text, such as "null 12:30", hides
        // the time view. The else branch shows it again, since a recycled row may have been hidden
        // for an earlier item.
        if (mData.getDate().contains("null")) {
            time.setVisibility(View.GONE);
        } else {
            time.setVisibility(View.VISIBLE);
        }
    }
}
