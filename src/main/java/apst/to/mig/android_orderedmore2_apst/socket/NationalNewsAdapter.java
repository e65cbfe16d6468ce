/*
 * Binds a list of JsonBeanRecycler entries to rows that show a circular avatar, a nickname, a date
 * and body text. The body text is measured with StaticLayout at nearly full screen width. Text
 * longer than two lines is shown shortened, ending in a blue four-character link. A tap switches
 * between that form and the full text, which ends in a blue two-character link. The view's
 * selected flag records which form is showing (true means shortened), and every field is reset on
 * each bind because rows are recycled through a tag-held view holder.
 */
package apst.to.mig.android_orderedmore2_apst.socket;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.utils.GlideUtils;
import apst.to.mig.android_orderedmore2_apst.utils.Utils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class NationalNewsAdapter extends BaseAdapter {

    private List<JsonBeanRecycler> data;
    private final Context context;
    /**
     * These are the last full-text and shortened strings built by any row, and all rows share
     * them. The click handler only checks them for null, then rebuilds them from its own row's
     * text.
     */
    private SpannableString notElipseString;
    private SpannableString elipseString;

    public NationalNewsAdapter(Context context, List<JsonBeanRecycler> data) {
        this.data = data;
        this.context = context;
    }

    /**
     * Swaps in a new list and triggers a redraw. getCount then requires the list to be non-null.
     */
    public void setData(List<JsonBeanRecycler> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder;
        // Child views are inflated and looked up once per new row; recycled rows get their holder
        // back from the tag.
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.city_content, null);
            holder.headImage = (ImageView) convertView.findViewById(R.id.headimage);
            holder.nickname = (TextView) convertView.findViewById(R.id.nickname);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.textLines = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        final MyViewHolder viewHolder = holder;
        // The listener is set again on every bind, so a recycled row acts on its current position
        // and not the one it was first built for.
        holder.textLines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means the shortened form is showing, so a tap expands the text;
                // otherwise the tap shortens it again.
                if (v.isSelected()) {
                    if (notElipseString != null) {
                        getPackUp(viewHolder.textLines, 2, data.get(position).getTaskContent());
                        viewHolder.textLines.setSelected(false);
                    }
                } else {
                    if (elipseString != null) {
                        getOpen(viewHolder.textLines, 2, data.get(position).getTaskContent());
                        viewHolder.textLines.setSelected(true);
                    }
                }
            }
        });
        // For empty text, clear it and disable toggling so a recycled row keeps no earlier text or
        // state.
        if (!StringUtils.isEmpty(data.get(position).getTaskContent())) {
            String taskContent = data.get(position).getTaskContent();
            // The text is measured again on every bind, so rows always come back shortened after
            // scrolling.
            getLastIndexForLimit(holder.textLines, 2, taskContent);
        } else {
            holder.textLines.setText("");
            holder.textLines.setClickable(false);
            holder.textLines.setSelected(false);
        }

        // Each missing field is reset to empty, so recycled rows show no stale values.
        if (!StringUtils.isEmpty(data.get(position).getDate())) {
            holder.time.setText(data.get(position).getDate());
        } else {
            holder.time.setText("");
        }
        if (!StringUtils.isEmpty(data.get(position).getImageUrl())) {
            GlideUtils.intoCircle(context, data.get(position).getImageUrl(), holder.headImage);
        } else {
            holder.headImage.setImageDrawable(null);
        }
        if (!StringUtils.isEmpty(data.get(position).getNickname())) {
            holder.nickname.setText(data.get(position).getNickname());
        } else {
            holder.nickname.setText("");
        }
        return convertView;
    }

    class MyViewHolder {
        private ImageView headImage;
        private TextView nickname;
        private TextView time;
        private TextView textLines;
    }

    private void getLastIndexForLimit(TextView tv, int limit, String str) {
        TextPaint tp = tv.getPaint();
        // The usable width is the screen width minus 1dp, so the measurement assumes the text
        // spans almost the whole screen. A narrower TextView would wrap into more lines than are
        // counted here.
        int width = context.getResources().getDisplayMetrics().widthPixels - Utils.dipTopx(context, 1.0F);
        StaticLayout staticLayout = new StaticLayout(str, tp, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        int lineCount = staticLayout.getLineCount();
        if (lineCount > limit) {
            String str1 = str + "    收起";
            notElipseString = new SpannableString(str1);
            // Only the last two characters, the trailing link, are coloured blue.
            notElipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#0079e2")), str1.length() - 2, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This is the index of the last character on line two. For example, if line three
            // starts at 60, end is 59, the first 43 characters are kept and the 7-character suffix
            // follows, giving 50.
            int end = staticLayout.getLineStart(limit) - 1;
            // leave room for the "...查看全部" suffix
            String ss = str.substring(0, Math.max(0, end - 16)) + "..." + "查看全部";
            elipseString = new SpannableString(ss);
            // Only the last four characters, the link text, are coloured blue.
            elipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#0079e2")), ss.length() - 4, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The row starts shortened and selected, matching the click handler's meaning of
            // selected.
            tv.setText(elipseString);
            tv.setClickable(true);
            tv.setSelected(true);
        } else {
            tv.setText(str);
            tv.setClickable(false);
            tv.setSelected(false);

        }
    }

    /**
     * Shows the full text with its trailing link. Text that fits within limit lines is left as it
     * is, though the caller still clears selected.
     */
    private void getPackUp(TextView tv, int limit, String str) {
        TextPaint tp = tv.getPaint();
        int width = context.getResources().getDisplayMetrics().widthPixels - Utils.dipTopx(context, 1.0F);
        StaticLayout staticLayout = new StaticLayout(str, tp, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        int lineCount = staticLayout.getLineCount();
        if (lineCount > limit) {
            String str1 = str + "    收起";
            notElipseString = new SpannableString(str1);
            notElipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#0079e2")), str1.length() - 2, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(notElipseString);
        }
    }

    /**
     * Rebuilds the shortened form the same way getLastIndexForLimit does, and does nothing if the
     * text fits.
     */
    private void getOpen(TextView tv, int limit, String str) {
        TextPaint tp = tv.getPaint();
        int width = context.getResources().getDisplayMetrics().widthPixels - Utils.dipTopx(context, 1.0F);
        StaticLayout staticLayout = new StaticLayout(str, tp, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        int lineCount = staticLayout.getLineCount();
        if (lineCount > limit) {
            int end = staticLayout.getLineStart(limit) - 1;
            String ss = str.substring(0, Math.max(0, end - 16)) + "..." + "查看全部";
            elipseString = new SpannableString(ss);
            elipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#0079e2")), ss.length() - 4, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(elipseString);
            tv.setClickable(true);
            tv.setSelected(true);
        }
    }
}
