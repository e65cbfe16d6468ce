/*
 * Binds each row's area name and a checkbox. The checked state for each position is kept in the
 * static map RedPcktFragment.maps, so a recycled row restores the right state. This adapter also
 * collects the checked positions, as strings, in its own list. Each bind reattaches a click
 * listener to the external save ImageView passed in at construction. Tapping it joins the
 * collected positions with commas and hands them, with their count, to the callback from
 * setSaveClick, which must be set before the save view is tapped.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.view.fragment.RedPcktFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页平铺Adapter
 */
public class HomeDoubleGridAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    /**
     * Positions of the currently checked rows, as strings, in the order they were checked; read by
     * the save click.
     */
    private List<String> list = new ArrayList<>();
    private Activity context;
    public saveImageInterFace saveImageClick;
    private ImageView save;

    //点击回调
    public interface saveImageInterFace {
        void saveClick(String ids,int size);
    }

    public void setSaveClick(saveImageInterFace saveClick) {
        this.saveImageClick = saveClick;
    }

    public HomeDoubleGridAdapter(Activity context, List datas, int layoutId, ImageView save) {
        super(context, datas, layoutId);
        this.context = context;
        this.save = save;
    }
    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    @Override
    protected void bindData(BaseRecyclerViewHolder holder, JsonBeanRecycler data, final int position) {
        final TextView text = holder.getView(R.id.xq_text);
        final CheckBox checkbox = holder.getView(R.id.checkbox);
        text.setText(data.getAreaName());
        // The boxed position serves both as the checkbox tag and as the key into the shared map.
        final Integer tag = new Integer(position);
        checkbox.setTag(tag);
        // Rows with no entry in the map, such as rows never touched, are set unchecked, so a
        // recycled view does not keep a previous row's tick.
        if (RedPcktFragment.maps.containsKey(tag)) {
            checkbox.setChecked(RedPcktFragment.maps.get(tag));
        } else {
            checkbox.setChecked(false);
        }
        checkbox.setOnClickListener(new View.OnClickListener() {

            // The listener runs after the CheckBox has toggled itself, so isChecked() here reports
            // the new state.
            @Override
            public void onClick(View v) {
                //选中就往集合里添加位置，取消就从集合里删除
                if (checkbox.isChecked()) {
                    RedPcktFragment.maps.put(tag, true);
                    list.add(String.valueOf(position));
                } else {
                    RedPcktFragment.maps.put(tag, false);
                    //未选状态，从集合里去除相应的id
                    list.remove(String.valueOf(position));
                }
            }
        });

        // The same save view gets a new listener on every bind, so only the last one set is
        // active; all of them read the same list, so the result does not depend on which row bound
        // last.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = listToString(list);
                saveImageClick.saveClick(id,list.size());
            }
        });
    }

    /**
     * Joins with commas and no trailing separator, e.g. ["3","0","7"] gives "3,0,7"; null or empty
     * input gives an empty string.
     */
    public String listToString(List<String> list) {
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


}
