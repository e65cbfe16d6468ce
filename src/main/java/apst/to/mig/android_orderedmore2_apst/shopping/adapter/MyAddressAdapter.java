/*
 * Binds address rows for a list built on BaseRecyclerViewAdapter, which hands each row's holder,
 * data item and position to bindData. Each bind fills the phone, name and address text and picks
 * the default-marker image. It also wires three tap targets: the whole row and the location area
 * go to an OnItemClickListener, and the delete area goes to an OnItemLongCilckListener with only
 * the item id. Both listeners are single fields replaced by their add methods, and the handlers
 * call them directly, so they must be set before a row is tapped.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.BaseRecyclerViewAdapter;
import apst.to.mig.android_orderedmore2_apst.recyclerview.adapter.BaseRecyclerViewHolder;

import java.util.List;

/**
 * 我的地址列表
 */
public class MyAddressAdapter extends BaseRecyclerViewAdapter<JsonBeanRecycler> {

    private Context context;

    public MyAddressAdapter(Context context, List<JsonBeanRecycler> datas, int responseLayoutId) {
        super(context, datas, responseLayoutId);
        this.context = context;
    }

    @Override
    protected void materialRippleLayout(BaseRecyclerViewHolder holder) {

    }

    /**
     *
     * @param holder recyclerview的holder
     * @param position list中的位置
     */
    @Override
    protected void bindData(BaseRecyclerViewHolder holder, final JsonBeanRecycler data, final int position) {
        TextView phoneNum = holder.getView(R.id.phone_num);
        TextView name = holder.getView(R.id.name);
        TextView txAddress = holder.getView(R.id.tx_address);
        ImageView isdefault = holder.getView(R.id.select);
        LinearLayout ivLocation = holder.getView(R.id.iv_location);
        LinearLayout llDelet = holder.getView(R.id.ll_delet);
        RelativeLayout item = holder.getView(R.id.item);

        phoneNum.setText(data.getReceiveMobile());
        name.setText(data.getReceiveName());
        txAddress.setText(data.getAddress());
        // The check is a substring match, so a value such as "1" or "10" shows the default image
        // and "0" shows the other one. An image is set on both branches, so a recycled row never
        // keeps the previous item's marker.
        if (data.getIsDefault().contains("1")){
            isdefault.setImageResource(R.drawable.yes_address);
        }else{
            isdefault.setImageResource(R.drawable.no_address);
        }
        // Each handler captures the position and data passed to this bind, so a tap reports the
        // row as it was when it was last bound.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.setOnItemClickListener(position,data);
            }
        });
        // The location area reports to the same listener as the row, but through
        // setEditorClickListener.
        ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.setEditorClickListener(position,data);
            }
        });
        llDelet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id goes to this listener, not the whole item.
                onItemLongCilckListener.onLongClick(position,data.getId());
            }
        });

    }

    private OnItemClickListener itemClickListener;
    // 用户添加点击事件

    public interface OnItemClickListener {
        void setOnItemClickListener(int pos, JsonBeanRecycler data);

        void setEditorClickListener(int pos, JsonBeanRecycler data);
    }

    /**
     * Stores a single listener; a later call replaces the earlier one.
     */
    public void addOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private OnItemLongCilckListener onItemLongCilckListener;

    public interface OnItemLongCilckListener {
        void onLongClick(int pos, String id);
    }

    /**
     * Stores a single listener for the delete area; a later call replaces the earlier one.
     */
    public void addItemLongClickListener(OnItemLongCilckListener onItemLongCilckListener) {
        this.onItemLongCilckListener = onItemLongCilckListener;
    }
}
