/*
 * Fills an invitation-list row from a JsonBeanRecycler with the nickname, date, the two invitation
 * texts and a count of red envelopes sent. The avatar is loaded as a circular image through
 * GlideUtils. The vip and sex views are looked up but left unchanged.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.utils.GlideUtils;

import com.bumptech.glide.util.Util;

import java.util.List;

public class ImInviteAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    private final Context context;

    public ImInviteAdapter(Context context, List<JsonBeanRecycler> datas, int layoutId) {
        super(context, datas, layoutId);
        this.context = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, int position) {
        //头像
        ImageView head = holder.getView(R.id.head);
        //vip
        ImageView vip = holder.getView(R.id.vip);
        //性别
        ImageView sex = holder.getView(R.id.sex);
        //昵称
        TextView nickname = holder.getView(R.id.nickname);
        //时间
        TextView time = holder.getView(R.id.time);
        TextView money = holder.getView(R.id.money);
        TextView myInvit = holder.getView(R.id.my_inivit);

        TextView friendInivit = holder.getView(R.id.friend_inivit);

        nickname.setText(data.getNickname());
        // Wraps the count in a fixed sentence, so a value of 3 reads "累计发出红包3个".
        money.setText("累计发出红包" + data.getRedEnvelope() + "个" );
        myInvit.setText(data.getMyInvit());
        friendInivit.setText(data.getFriendInvit());
        time.setText(data.getDate());
        //加载头像
        if (Util.isOnMainThread()) {
            // Glide's Util.isOnMainThread guards the load; on any other thread no avatar is
            // requested and the view keeps what it showed before.
            GlideUtils.intoCircular(context, data.getUserUrl(),head);
        }
    }
}
