/*
 * Binds a ranking row with a medal image for the top three ranks, a round avatar, the nickname and
 * a total. The num passed to the constructor chooses the total format: 1 shows it as money with a
 * ¥ prefix, and any other value shows it as a plain number.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.utils.GlideCircleTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;

import java.util.List;

/**
 * 总榜和区榜
 */

public class HeroListAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    private final int num;
    private final Context context;

    public HeroListAdapter(int num, Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
        this.num = num;
        this.context = context;
    }
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }
    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBeanRecycler data, int position) {
        // The holder is marked non-recyclable so it is not reused for another position. Rows with
        // ranks other than 1 to 3 therefore keep the medal view as it was inflated from the
        // layout.
        holder.setIsRecyclable(false);
        ImageView imageWin = (ImageView) holder.getView(R.id.image_win);
        ImageView imageUrl = (ImageView) holder.getView(R.id.image_url);
        TextView nickname = (TextView) holder.getView(R.id.nickname);
        TextView total = (TextView) holder.getView(R.id.total);
        int ranking = data.getRanking();
        if(ranking == 1){
            imageWin.setVisibility(View.VISIBLE);
            imageWin.setImageResource(R.drawable.guanjun);
        }else if(ranking == 2){
            imageWin.setVisibility(View.VISIBLE);
            imageWin.setImageResource(R.drawable.yajun);
        }else if(ranking == 3){
            imageWin.setVisibility(View.VISIBLE);
            imageWin.setImageResource(R.drawable.jijun);
        }
        // Glide is called only on the main thread; on any other thread the avatar is not loaded.
        if(Util.isOnMainThread()){
            Glide.with(context).load(data.getImageUrl()).centerCrop().transform(new GlideCircleTransform(context)).into(imageUrl);
        }
        nickname.setText(data.getNickname());
        // Example: a total of "12.5" shows "¥12.5" when num is 1 and "12.5" otherwise. An empty or
        // null total shows "¥0.0" or "0".
        if (num == 1){
            if( TextUtils.isEmpty(data.getTotalSum())){
                total.setText("\u00A5"+"0.0");
            }
            else
                total.setText("\u00A5"+data.getTotalSum());
        }else{
            if( TextUtils.isEmpty(data.getTotalSum())){
                total.setText("0");
            }else
                total.setText(data.getTotalSum());
        }
    }

}
