package apst.to.mig.android_orderedmore2_apst.shopping.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView that asks its ILoadMoreListener for more once the user scrolls down to its end.
 * It asks once and then waits: the owner calls setLoadingFinish when the load has ended, after
 * which reaching the end asks again.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    private ILoadMoreListener mLoadMoreListener;
    private boolean mLoading;

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only a downward scroll that leaves nothing more to scroll counts.
                if (dy > 0 && !canScrollVertically(1)) {
                    requestLoadMore();
                }
            }
        });
    }

    public void setLoadMoreListener(ILoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * Ends the current load, so the next time the end is reached more is asked for again.
     */
    public void setLoadingFinish() {
        mLoading = false;
    }

    private void requestLoadMore() {
        if (mLoading || mLoadMoreListener == null) {
            return;
        }
        mLoading = true;
        mLoadMoreListener.onLoadMore();
    }
}
