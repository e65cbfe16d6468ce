/*
 * ListView adapter for nearby place results: each row shows a PoiResultBean's name and address
 * plus an indicator image. notifyTip holds the one position drawn with the xd_cg background, and
 * all other rows get button_normal; -1 matches no row, since positions start at 0. setNotifyTip
 * and resetNotifyTip only store the value, so the caller must call notifyDataSetChanged for rows
 * to redraw. Views are reused through a holder kept in each view's tag.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.PoiResultBean;

import java.util.List;

/**
 * 返回的附近地址集合
 */
public class PoiSearchAdapter extends BaseAdapter {
    LayoutInflater mInflater;
    List<PoiResultBean> mList;

    /**
     * Position of the highlighted row, or -1 for none; the constructor and resetNotifyTip both set
     * it to -1.
     */
    int notifyTip;

    public PoiSearchAdapter(LayoutInflater mInflater, List<PoiResultBean> mList) {
        this.mList = mList;
        this.mInflater = mInflater;
        notifyTip = -1;
    }

    /**
     * 设置提示作用
     */
    public void setNotifyTip(int notifyTip) {
        this.notifyTip = notifyTip;
    }

    public void resetNotifyTip() {
        notifyTip = -1;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MyViewHolder holder;
        // A view is inflated only when none is offered for reuse; the holder caches the three
        // child views so later binds skip findViewById.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_poi_result, parent, false);
            holder = new MyViewHolder();
            holder.placeName = (TextView) convertView.findViewById(R.id.tx_name);//地点名称
            holder.placeAddree = (TextView) convertView.findViewById(R.id.tx_address);//详细地址书写
            holder.placeSelected = (ImageView) convertView.findViewById(R.id.iv_selected);//点击选项

            holder.placeName.setText(mList.get(position).getName());
            holder.placeAddree.setText(mList.get(position).getAddress());
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // Text is set on every call, for new and reused views alike, because a recycled view still
        // shows an earlier row's place.
        holder.placeName.setText(mList.get(position).getName());
        holder.placeAddree.setText(mList.get(position).getAddress());
        // E.g. after setNotifyTip(3), only row 3 gets xd_cg; a recycled view that was once row 3
        // is switched back to button_normal when bound to another position.
        if (notifyTip == position) {

            holder.placeSelected.setBackgroundResource(R.drawable.xd_cg);
        } else {
            holder.placeSelected.setBackgroundResource(R.drawable.button_normal);
        }
        return convertView;
    }

    private class MyViewHolder {
        TextView placeName;
        TextView placeAddree;
        ImageView placeSelected;
    }
}
