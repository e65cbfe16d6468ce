// Replaces cn.finalteam.loadingviewfinal.RecyclerViewFinal (loadingviewfinal library): a small
// replacement written from this app's callers. A RecyclerView that wraps its adapter in a
// HeaderAndFooterRecyclerViewAdapter so that item clicks reach setOnItemClickListener.
package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Only wraps the adapter and hands on the click listener. Unlike the library's RecyclerViewFinal,
 * it shows no load-more footer and has no load-more listener.
 */
public class RecyclerViewFinal extends RecyclerView {

    private HeaderAndFooterRecyclerViewAdapter mWrapperAdapter;
    private HeaderAndFooterRecyclerViewAdapter.OnItemClickListener mOnItemClickListener;

    public RecyclerViewFinal(Context context) {
        super(context);
    }

    public RecyclerViewFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewFinal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter == null || adapter instanceof HeaderAndFooterRecyclerViewAdapter) {
            mWrapperAdapter = (HeaderAndFooterRecyclerViewAdapter) adapter;
        } else {
            mWrapperAdapter = new HeaderAndFooterRecyclerViewAdapter(adapter);
        }
        if (mWrapperAdapter != null && mOnItemClickListener != null) {
            mWrapperAdapter.setOnItemClickListener(mOnItemClickListener);
        }
        super.setAdapter(mWrapperAdapter);
    }

    public void setOnItemClickListener(HeaderAndFooterRecyclerViewAdapter.OnItemClickListener listener) {
        mOnItemClickListener = listener;
        if (mWrapperAdapter != null) {
            mWrapperAdapter.setOnItemClickListener(listener);
        }
    }
}
