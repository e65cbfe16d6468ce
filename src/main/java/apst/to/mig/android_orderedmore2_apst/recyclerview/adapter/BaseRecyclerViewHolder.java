package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * Holder of one row inflated by BaseRecyclerViewAdapter. Child views are looked up once by id
 * and kept, so rebinding a recycled row does not search the view tree again.
 */
public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The child of the row with this id, cast to the type the caller assigns it to; null when the
     * row has no such view.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                mViews.put(viewId, view);
            }
        }
        return (V) view;
    }
}
