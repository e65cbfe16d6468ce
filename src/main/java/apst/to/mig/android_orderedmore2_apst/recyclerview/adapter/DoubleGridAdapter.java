/*
 * Binds a list of selectable areas, each shown as a checkbox with a name. The checked state for
 * each position is kept in the static map BroadFragment.maps, which is shared with that fragment,
 * so a rebound row restores its tick. The adapter also keeps its own list of checked positions in
 * click order. The save image passed in gets a listener that joins that list with commas and hands
 * it, along with its size, to the registered saveImageInterFace.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.view.fragment.BroadFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 广播PopTImes
 */

public class DoubleGridAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {
    private Activity context;
    private ImageView save;
    public saveImageInterFace saveImageClick;
    /**
     * Holds positions as strings, in the order they were ticked, not sorted.
     */
    private List<String> list = new ArrayList<>();

    public DoubleGridAdapter(Activity context, List datas, int layoutId, ImageView save) {
        super(context, datas, layoutId);
        this.context = context;
        this.save = save;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {}

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBeanRecycler data, final int position) {

        TextView text = (TextView) holder.getView(R.id.xq_text);
        final CheckBox checkbox = (CheckBox) holder.getView(R.id.checkbox);
        text.setText(data.getAreaName());

        // The boxed position serves both as the view tag and as the key into the shared map.
        final Integer tag = new Integer(position);
        checkbox.setTag(tag);

        // Rows that were never ticked have no map entry and are shown unchecked.
        if (BroadFragment.maps.containsKey(tag)) {
            checkbox.setChecked(BroadFragment.maps.get(tag));
        } else {
            checkbox.setChecked(false);
        }

        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkbox.isChecked()) {
                    //被选中，这存入Map对象maps中.
                    BroadFragment.maps.put(tag, true);
                    list.add(String.valueOf(position));
                } else {
                    BroadFragment.maps.put(tag, false);
                    // The position string is removed from the list, wherever it sits.
                    list.remove(String.valueOf(position));
                }
            }
        });

        // This listener is reassigned on every bind, each time with the same behaviour, because it
        // reads the adapter's list field at click time. saveImageClick must be set through
        // setSaveClick before save is tapped.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = listToString(list);
                saveImageClick.saveClick(s, list.size());
            }
        });
    }

    /**
     * list转String以逗号隔开
     *
     * @param list 数据集合
     * @return 字符串
     */
    public String listToString(List<String> list) {
        // Example: a list of "2","0","5" gives "2,0,5", and a null or empty list gives "".
        StringBuilder sb = new StringBuilder();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < list.size() - 1) {
                    sb.append(list.get(i) + ",");
                } else {
                    sb.append(list.get(i));
                }
            }
        }
        return sb.toString();
    }

    public void setSaveClick(saveImageInterFace saveClick) {
        saveImageClick = saveClick;
    }

    public interface saveImageInterFace {
        void saveClick(String ids, int postionId);
    }
}
