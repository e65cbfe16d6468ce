/*
 * Adapts a list of comments to an expandable list: each comment is a group row, and its replies
 * are child rows. The list passed in is kept, not copied, and the two add methods append to it and
 * then refresh every row. Group rows show avatar, nickname, words, formatted time and a like count
 * with an on or off icon. Tapping the like area hands the ClickZan callback the row position, the
 * count view and the like values captured when the row was bound.
 */
package apst.to.mig.android_orderedmore2_apst.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.CommentListBean;
import apst.to.mig.android_orderedmore2_apst.utils.GlideUtils;
import apst.to.mig.android_orderedmore2_apst.utils.MyDateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包详情的留言列表：一级为留言（头像、昵称、内容、时间、点赞），二级为对该留言的回复
 */
public class CommentExpandAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<CommentListBean.DataBean.ListBean> commentBeanList;
    /**
     * Optional; while it is null, taps on the like area do nothing.
     */
    private ClickZan clickZan;

    public CommentExpandAdapter(Context context, List<CommentListBean.DataBean.ListBean> commentBeanList) {
        this.context = context;
        // A null list becomes an empty one; a non-null list is shared with the caller, so the adds
        // below change it too.
        this.commentBeanList = commentBeanList == null ? new ArrayList<CommentListBean.DataBean.ListBean>() : commentBeanList;
    }

    public void setClickZan(ClickZan clickZan) {
        this.clickZan = clickZan;
    }

    @Override
    public int getGroupCount() {
        return commentBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A comment with a null reply list counts as having no children.
        List<CommentListBean.DataBean.ListBean.ChildlistBean> childlist = commentBeanList.get(groupPosition).getChildlist();
        return childlist == null ? 0 : childlist.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return commentBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return commentBeanList.get(groupPosition).getChildlist().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds reports false: after an append the
        // same id can name another row.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder holder;
        // Recycled rows keep their holder in the tag, so the views are looked up only once per
        // inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_expand_group_item, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        final CommentListBean.DataBean.ListBean bean = commentBeanList.get(groupPosition);
        GlideUtils.intoCircular(context, bean.getHeadimgurl(), holder.avatar);
        holder.nickname.setText(bean.getNickname());
        holder.content.setText(bean.getWords());
        holder.time.setText(MyDateUtils.time(bean.getCreated_at()));
        // These values are fixed when the row is bound, so a tap reports them as they were then,
        // until the next refresh rebinds the row.
        final int isZan = bean.getIs_zan();
        final int zan = bean.getZan();
        holder.zanNum.setText(String.valueOf(zan));
        // Only isZan equal to 1 shows the on icon; any other value shows the off icon.
        holder.zanIcon.setImageResource(isZan == 1 ? R.drawable.comment_expand_zan_on : R.drawable.comment_expand_zan_off);
        // Each bind sets a new listener, so a recycled row reports its current groupPosition, not
        // the one it showed before.
        holder.zanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickZan != null) {
                    clickZan.setClickZan(groupPosition, holder.zanNum, isZan, zan);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView reply;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.comment_expand_child_item, parent, false);
            reply = (TextView) convertView.findViewById(R.id.comment_expand_reply);
            convertView.setTag(reply);
        } else {
            reply = (TextView) convertView.getTag();
        }
        CommentListBean.DataBean.ListBean.ChildlistBean child =
                commentBeanList.get(groupPosition).getChildlist().get(childPosition);
        // Null parts become empty strings; e.g. a null nickname with words "ok" shows "：ok".
        String name = child.getNickname() == null ? "" : child.getNickname();
        String words = child.getWords() == null ? "" : child.getWords();
        reply.setText(name + "：" + words);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 新留言加到列表末尾
     */
    public void addTheCommentData(CommentListBean.DataBean.ListBean commentDetailBean) {
        if (commentDetailBean == null) {
            return;
        }
        commentBeanList.add(commentDetailBean);
        notifyDataSetChanged();
    }

    /**
     * 回复加到第 groupPosition 条留言的回复末尾
     */
    public void addTheReplyData(CommentListBean.DataBean.ListBean.ChildlistBean replyDetailBean, int groupPosition) {
        // A null reply or a position outside the list is ignored; with two comments, groupPosition
        // 2 returns with no change.
        if (replyDetailBean == null || groupPosition < 0 || groupPosition >= commentBeanList.size()) {
            return;
        }
        CommentListBean.DataBean.ListBean group = commentBeanList.get(groupPosition);
        List<CommentListBean.DataBean.ListBean.ChildlistBean> childlist = group.getChildlist();
        // A missing reply list is created and stored on the bean, so the reply also lives in the
        // shared source data.
        if (childlist == null) {
            childlist = new ArrayList<>();
            group.setChildlist(childlist);
        }
        childlist.add(replyDetailBean);
        notifyDataSetChanged();
    }

    private static class GroupHolder {
        final ImageView avatar;
        final TextView nickname;
        final TextView content;
        final TextView time;
        final View zanLayout;
        final ImageView zanIcon;
        final TextView zanNum;

        GroupHolder(View view) {
            avatar = (ImageView) view.findViewById(R.id.comment_expand_avatar);
            nickname = (TextView) view.findViewById(R.id.comment_expand_nickname);
            content = (TextView) view.findViewById(R.id.comment_expand_content);
            time = (TextView) view.findViewById(R.id.comment_expand_time);
            zanLayout = view.findViewById(R.id.comment_expand_zan_layout);
            zanIcon = (ImageView) view.findViewById(R.id.comment_expand_zan_icon);
            zanNum = (TextView) view.findViewById(R.id.comment_expand_zan_num);
        }
    }

    /**
     * 点赞回调
     */
    public interface ClickZan {
        /**
         * The TextView lets the callback update the shown count directly; isZan and zan are the
         * values from the last bind.
         */
        void setClickZan(int groupPosition, TextView num, int isZan, int zan);
    }
}
