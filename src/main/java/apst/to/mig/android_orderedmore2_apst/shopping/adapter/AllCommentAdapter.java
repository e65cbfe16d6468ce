package apst.to.mig.android_orderedmore2_apst.shopping.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.bean.JsonBeanRecycler;

import java.util.List;

/**
 * Rows of the full evaluation screen: type 1 lists every evaluation row, type 2 the rows with
 * pictures. Each row offers writing a review and looking at the evaluation; the taps go back to
 * the ImageViewClick with the row's position.
 */
public class AllCommentAdapter extends RecyclerView.Adapter<AllCommentAdapter.CommentHolder> {

    private final Context context;
    private final List<JsonBeanRecycler> jsonBeanList;
    private final int type;
    private ImageViewClick imageViewClick;

    public AllCommentAdapter(Context context, List<JsonBeanRecycler> jsonBeanList, int type) {
        this.context = context;
        this.jsonBeanList = jsonBeanList;
        this.type = type;
    }

    @Override
    public CommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = type == 2 ? R.layout.image_comment_item : R.layout.all_comment_item;
        return new CommentHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(CommentHolder holder, final int position) {
        // The row layouts are shared with the comments on goods, which hide these two.
        holder.writingReviews.setVisibility(View.VISIBLE);
        holder.evaluate.setVisibility(View.VISIBLE);
        // imageViewClick must be set through setImageViewClick before a row is tapped.
        holder.writingReviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageViewClick.reviewClick(position);
            }
        });
        holder.evaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageViewClick.evaluatedClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return jsonBeanList == null ? 0 : jsonBeanList.size();
    }

    public void setImageViewClick(ImageViewClick imageViewClick) {
        this.imageViewClick = imageViewClick;
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        final ImageView writingReviews;
        final ImageView evaluate;

        CommentHolder(View itemView) {
            super(itemView);
            writingReviews = (ImageView) itemView.findViewById(R.id.iv_writing_reviews);
            evaluate = (ImageView) itemView.findViewById(R.id.iv_evaluate);
        }
    }

    /**
     * Taps on a row's write-review image and on its evaluation image.
     */
    public interface ImageViewClick {
        void reviewClick(int position);

        void evaluatedClick(int position);
    }
}
