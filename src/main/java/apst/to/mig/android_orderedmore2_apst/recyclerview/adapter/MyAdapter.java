/*
 * Shows image URLs loaded with Glide, one per row, and highlights one selected row with the
 * recy_image background. The selected index lives in pos and changes only through setBg, which
 * redraws every row. Taps on an image pass their current layout position and the ImageView to the
 * MyItemClick callback set through setClickListener. A tap does not move the highlight itself, so
 * the caller decides whether to call setBg.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.view.activity.RedPcktSysDtlActivity;

import com.bumptech.glide.Glide;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

    /**
     * The caller's list is kept as given, not copied, so changes made to it show up after a
     * notify.
     */
    private List<String> list;
    private RedPcktSysDtlActivity context;
    private View view;
    /**
     * These hold only the most recently created row; onBindViewHolder works from its holder
     * argument instead.
     */
    private ViewHolder viewHolder;
    /**
     * Index of the highlighted row; as an int field it starts at 0, so the first row is
     * highlighted until setBg is called.
     */
    private int pos;

    public MyAdapter(RedPcktSysDtlActivity mainActivity, List<String> littleList) {
        context = mainActivity;
        this.list = littleList;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_item_layout, viewGroup, false);
        viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {

        Glide.with(context).load(list.get(i)).into(holder.image);
        Log.e("图片地址+",list.get(i));
        // Every row that is not the selected one has its background cleared, so a recycled view
        // does not keep an old highlight.
        if (i == pos) {
            holder.rlImage.setBackground(ContextCompat.getDrawable(context, R.drawable.recy_image));
        } else {
            holder.rlImage.setBackground(null);
        }
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getLayoutPosition is read at tap time rather than using the bind index, so it
                // reflects where the row is when tapped. This local shadows the field pos and does
                // not change the highlight.
                final int pos = holder.getLayoutPosition();
                itemClick.setOnItemClick(pos, holder.image);
            }
        });
    }

    //内部类
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private RelativeLayout rlImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image_src);
            rlImage = itemView.findViewById(R.id.rl_bj);
        }
    }

    /**
     * notifyDataSetChanged rebinds all rows, which removes the old highlight and draws the new
     * one; e.g. setBg(2) after setBg(0) clears row 0 and highlights row 2.
     */
    public void setBg(int position) {
        pos = position;
        notifyDataSetChanged();
    }

    private MyItemClick itemClick;

    public interface MyItemClick {
        void setOnItemClick(int position, ImageView image);
    }

    /**
     * Must be called before any image is tapped, since the click handler calls itemClick without
     * checking for null.
     */
    public void setClickListener(MyItemClick myItemClick) {
        this.itemClick = myItemClick;
    }
}
