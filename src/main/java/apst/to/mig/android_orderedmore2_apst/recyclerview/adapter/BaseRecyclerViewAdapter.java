package apst.to.mig.android_orderedmore2_apst.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter over a list the caller owns: every row is inflated from the one layout passed to the
 * constructor and filled by the subclass in bindData. The list is read, not copied, so a caller
 * changes it in place and then calls a notify method.
 */
public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    protected final Context mContext;
    protected final List<T> mDatas;
    protected final int mLayoutId;
    /**
     * Set through setOnItemClickListener. Subclasses call it from the click handlers they attach
     * in bindData; this class attaches none itself.
     */
    protected onItemClickLIstener onItemClickLIstener;

    public BaseRecyclerViewAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.mLayoutId = layoutId;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        BaseRecyclerViewHolder holder = new BaseRecyclerViewHolder(itemView);
        // Once per created row, before its first bind.
        materialRippleLayout(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        bindData(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * Called once for each newly created row, for touch feedback on the row's views.
     */
    protected abstract void materialRippleLayout(BaseRecyclerViewHolder holder);

    /**
     * Fills the row with the item at position in the list.
     */
    protected abstract void bindData(BaseRecyclerViewHolder holder, T data, int position);

    public void setOnItemClickListener(onItemClickLIstener listener) {
        this.onItemClickLIstener = listener;
    }

    public interface onItemClickLIstener {
        void onItemClick(int position);
    }
}
