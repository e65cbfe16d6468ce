/*
 * Backs a ListView of comment rows from a list of JsonBeanRecycler items, reusing each row's views
 * through a MyViewHolder stored as the row's tag. getView binds a row by measuring a fixed comment
 * text with getLastIndexForLimit. That method builds a shortened and a full version of the text
 * and stores both in adapter-wide fields, and getView then lets a tap on the text switch between
 * them. Taps on the four images go through this adapter's onClick, and taps on the like area go
 * straight to clickInterFace, so setClickInterFace must be called before any tap.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.utils.Utils;

import java.util.List;

public class CommentListViewAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Row source; getCount and getItem read it directly, so it must be non-null before the list
     * asks for rows.
     */
    private List<JsonBeanRecycler> data ;
    private LayoutInflater inflater;
    /**
     * Receiver for like and image taps; every caller uses it without a null check.
     */
    public ClickReceiveInterFace clickInterFace;
    /**
     * Shortened and full versions of the most recently measured text. All rows share them, each
     * getView call that needs them replaces them, and the text toggle reads them when tapped, not
     * when bound.
     */
    private SpannableString elipseString;
    private SpannableString notElipseString;
    private final Context context;

    public CommentListViewAdapter(Context context, List<JsonBeanRecycler> data) {
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.data = data;
    }

    /**
     * Replaces the list reference and asks the list view to rebind its visible rows.
     */
    public void setData(List<JsonBeanRecycler> data){
        this.data =data;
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
        // Row ids are just positions, so an item's id changes whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyViewHolder holder;

        // A row is inflated only when no recycled view is offered; otherwise the holder kept as
        // its tag is reused, so the view lookups run once per row view.
        if (convertView == null) {
            convertView = inflater.inflate( R.layout.shop_comment_item, null);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        // Listeners are set on every bind because a recycled row may now show a different
        // position; all four images share this adapter's onClick.
        holder.image0.setOnClickListener(this);
        holder.image1.setOnClickListener(this);
        holder.image2.setOnClickListener(this);
        holder.image3.setOnClickListener(this);

        String content = "发了发来的发掘地方叫阿道夫就是弗拉索夫就是劳动法；东方拉萨的；发几款辣椒克里斯朵夫加快了斯库拉多夫就考虑到放假快乐撒地方看了斯捷克洛夫克拉的生生世世生生世世生生世世生生世世时尚";
        // Sets the row's text and may rewrite the two shared SpannableString fields that the
        // toggle below uses.
        getLastIndexForLimit(holder.textLines, 3, content);
        holder.fabulous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the position of the getView call that bound this row, as a string.
                clickInterFace.setFabulous(String.valueOf(position));
            }
        });
        MyViewHolder holder1 = holder;
        // This listener replaces whichever one getLastIndexForLimit attached. Selected means the
        // shortened text is showing: a tap while selected shows the full text and clears the flag,
        // otherwise it shows the shortened text and sets the flag.
        holder.textLines.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    holder1.textLines.setText(notElipseString);
                    holder1.textLines.setSelected(false);
                } else  {
                    holder1.textLines.setText(elipseString);
                    holder1.textLines.setSelected(true);
                }
            }
        });

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Maps each image's view id to its index, 0 to 3; taps from any other view are ignored.
        switch (v.getId()) {
            case R.id.image0:
                clickInterFace.setImageClick(0);
                break;
            case R.id.image1:
                clickInterFace.setImageClick(1);
                break;
            case R.id.image2:
                clickInterFace.setImageClick(2);
                break;
            case R.id.image3:
                clickInterFace.setImageClick(3);
                break;
            default:
                break;
        }
    }

    /**
     * Caches the row's child views so that a recycled row skips findViewById.
     */
    class MyViewHolder {
        private final LinearLayout fabulous;
        private final TextView fabulousNum;
        private final TextView textLines;
        private final TextView userName;
        private final ImageView userImage;
        private final ImageView image0,image1,image2,image3;

        public MyViewHolder(View rootview) {
            fabulous = (LinearLayout) rootview.findViewById(R.id.ll_fabulous);
            fabulousNum = (TextView) rootview.findViewById(R.id.fabulous_num);
            textLines = (TextView) rootview.findViewById(R.id.text_lines);
            userName = (TextView) rootview.findViewById(R.id.user_name);
            userImage = (ImageView) rootview.findViewById(R.id.user_image);
            image0 = (ImageView) rootview.findViewById(R.id.image0);
            image1 = (ImageView) rootview.findViewById(R.id.image1);
            image2 = (ImageView) rootview.findViewById(R.id.image2);
            image3 = (ImageView) rootview.findViewById(R.id.image3);
        }
    }

    public void setClickInterFace(ClickReceiveInterFace clickInterFace) {
        this.clickInterFace = clickInterFace;
    }

    public interface ClickReceiveInterFace {
        void setFabulous(String position);
        void setImageClick(int position);
    }

    /**
     * Lays out content at the screen width minus Utils.dipTopx(context, 1.0F) and, if it needs
     * more than maxLine lines, shows a cut version with a colored suffix and keeps a full version
     * with a colored marker. Example with maxLine 3: if the fourth line starts at offset 60, index
     * is 59, and the cut text is content.substring(0, 55) plus the seven-character suffix.
     */
    private void getLastIndexForLimit(TextView tv, int maxLine, String content) {
        TextPaint paint =  tv.getPaint();
        int width = context.getResources().getDisplayMetrics().widthPixels;
        width = width - Utils.dipTopx(context, 1.0F);
        // The line count is computed for this width and the TextView's paint, not for the
        // TextView's measured width.
        StaticLayout staticLayout = new StaticLayout(content, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        if (staticLayout.getLineCount() > maxLine) {
            String string1 = content + "    收起";
            notElipseString = new SpannableString(string1);
            // Colors only the last two characters with #0079e2; the four spaces before them stay
            // uncolored.
            notElipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#0079e2")), string1.length()-2, string1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // getLineStart(maxLine) is where the first line past the limit begins; cutting at
            // index - 4 drops the last five characters of the visible lines before the suffix is
            // added.
            int index = staticLayout.getLineStart(maxLine) - 1;
            String string = content.substring(0, index-4)+"...查看全部";
            elipseString = new SpannableString(string);
            // Colors the last four characters of the seven-character suffix.
            elipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#0079e2")), string.length()-4, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(elipseString);
            tv.setOnClickListener(this);
            // The selected flag marks the shortened state, which the toggle in getView reads.
            tv.setSelected(true);
        } else {
            // Text within maxLine lines is shown as is, and the shared strings are not rebuilt, so
            // they keep the values from an earlier row.
            tv.setText(content);
            tv.setOnClickListener(null);
        }
    }
}
