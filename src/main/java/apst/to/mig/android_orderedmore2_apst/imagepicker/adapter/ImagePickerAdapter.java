/*
 * Shows the chosen images in a grid, plus one trailing add cell while fewer than maxImgCount are
 * held. isAdded records whether that cell exists and is recomputed whenever the list changes, so
 * the row count and bind agree. Each holder keeps what its click reports: the image index, or
 * IMAGE_ITEM_ADD for the add cell. A delete tap removes the image from the adapter's own copy,
 * refreshes, then calls OnItemRemoveClick.
 */
package apst.to.mig.android_orderedmore2_apst.imagepicker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import apst.to.mig.R;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片的九宫格：每张图右上角可删除，未满 maxImgCount 时末尾多一个“添加”格。
 * 点击图片回调其下标，点击“添加”格回调 IMAGE_ITEM_ADD。
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    /**
     * -1 is never an image index, so it marks the add cell.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    private final Context context;
    private final LayoutInflater inflater;
    private final int maxImgCount;
    /** 适配器自己的列表，与调用方传入的列表不是同一个对象 */
    private ArrayList<ImageItem> mData = new ArrayList<>();
    /**
     * E.g. with maxImgCount 9, eight images give 9 rows (eight plus add), and nine images give 9
     * rows with no add cell.
     */
    private boolean isAdded;
    private OnRecyclerViewItemClickListener listener;
    private OnItemRemoveClick onItemRemoveClick;

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxImgCount) {
        this.context = context;
        this.maxImgCount = maxImgCount;
        this.inflater = LayoutInflater.from(context);
        setImages(data);
    }

    /**
     * 复制 data 为新的列表并刷新
     */
    public void setImages(List<ImageItem> data) {
        // Because of the copy, later edits to the caller's list are not shown, and deletes here
        // change only this list.
        mData = data == null ? new ArrayList<ImageItem>() : new ArrayList<>(data);
        isAdded = mData.size() < maxImgCount;
        notifyDataSetChanged();
    }

    /**
     * 当前的图片（不含“添加”格）
     */
    public List<ImageItem> getImages() {
        // Returns the internal list itself; a caller's edits to it appear only after the next
        // notify.
        return mData;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemRemoveClick(OnItemRemoveClick onItemRemoveClick) {
        this.onItemRemoveClick = onItemRemoveClick;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.image_picker_adapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return isAdded ? mData.size() + 1 : mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView ivImg;
        private final ImageView ivDelete;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            ivImg = (ImageView) itemView.findViewById(R.id.image_picker_adapter_img);
            ivDelete = (ImageView) itemView.findViewById(R.id.image_picker_adapter_delete);
        }

        void bind(final int position) {
            itemView.setOnClickListener(this);
            // Only the last row can be the add cell, and only while isAdded holds.
            if (isAdded && position == getItemCount() - 1) {
                // Clearing stops an earlier image's pending load from replacing the add icon on a
                // recycled row.
                Glide.clear(ivImg);
                ivImg.setImageResource(R.drawable.image_picker_adapter_add);
                ivDelete.setVisibility(View.GONE);
                clickPosition = IMAGE_ITEM_ADD;
            } else {
                ImageItem item = mData.get(position);
                Glide.with(context).load(item.path)
                        .placeholder(R.drawable.glide_utils_placeholder)
                        .error(R.drawable.glide_utils_placeholder)
                        .centerCrop()
                        .into(ivImg);
                ivDelete.setVisibility(View.VISIBLE);
                ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at tap time because rows shift after deletes; a
                        // stale position, or one past the images, returns early.
                        int current = getAdapterPosition();
                        if (current < 0 || current >= mData.size()) {
                            return;
                        }
                        mData.remove(current);
                        // E.g. max 9 with nine images: after one delete, eight remain and the add
                        // cell comes back.
                        isAdded = mData.size() < maxImgCount;
                        notifyDataSetChanged();
                        if (onItemRemoveClick != null) {
                            onItemRemoveClick.onItemRemoveClick();
                        }
                    }
                });
                // Set at bind time; each delete refreshes every row, so this value is current
                // before the next tap.
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemRemoveClick {
        void onItemRemoveClick();
    }
}
