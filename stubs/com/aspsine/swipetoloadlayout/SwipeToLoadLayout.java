// Replaces com.aspsine.swipetoloadlayout.SwipeToLoadLayout (SwipeToLoadLayout library): a small
// replacement written from this app's callers. Its children are the refresh header
// (R.id.swipe_refresh_header), the scrolling target (R.id.swipe_target) and the load-more footer
// (R.id.swipe_load_more_footer). A pull down at the top of the target refreshes, a pull up at its
// end loads more; the header sits above the target and the footer below it, shown only while
// pulled, refreshing or loading.
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import apst.to.mig.R;

/**
 * Handles one pull at a time. ACTION_DOWN resets the gesture, and a move past the touch slop,
 * where the target cannot scroll further, starts a refresh or load-more pull. Each later move sets
 * the offset and lays the children out again. On release the layout either starts refreshing or
 * loading, or puts the children back. Unlike the library class, it jumps children straight to
 * their places with no scroll animation, and it gives the header and footer views no progress
 * callbacks.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_REFRESHING = 1;
    private static final int STATUS_LOADING_MORE = 2;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOAD_MORE = -1;

    /** The content follows the finger at half its speed. */
    private static final float DRAG_RATIO = 0.5f;
    private static final int INVALID_POINTER = -1;

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private int mStatus = STATUS_DEFAULT;
    private int mDragDirection = DRAG_NONE;
    /** While dragging: how far the content is moved, positive down (refresh), negative up (load more). */
    private int mOffset;

    private final int mTouchSlop;
    /** Pull distance that triggers when the header or footer has no height of its own. */
    private final int mDefaultTrigger;
    private int mActivePointerId = INVALID_POINTER;
    private float mDownY;
    private float mDragStartY;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultTrigger = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64,
                context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int id = child.getId();
            if (id == R.id.swipe_refresh_header) {
                mHeaderView = child;
            } else if (id == R.id.swipe_target) {
                mTargetView = child;
            } else if (id == R.id.swipe_load_more_footer) {
                mFooterView = child;
            }
        }
        // A layout that names no target uses its first other child as the content.
        for (int i = 0; mTargetView == null && i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                mTargetView = child;
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** true shows the header and calls onRefresh; false hides the header again. */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (mStatus == STATUS_REFRESHING) {
                return;
            }
            mStatus = STATUS_REFRESHING;
            mDragDirection = DRAG_NONE;
            layoutChildren();
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh();
            }
        } else if (mStatus == STATUS_REFRESHING) {
            mStatus = STATUS_DEFAULT;
            layoutChildren();
        }
    }

    /** true shows the footer and calls onLoadMore; false hides the footer again. */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (mStatus == STATUS_LOADING_MORE) {
                return;
            }
            mStatus = STATUS_LOADING_MORE;
            mDragDirection = DRAG_NONE;
            layoutChildren();
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore();
            }
        } else if (mStatus == STATUS_LOADING_MORE) {
            mStatus = STATUS_DEFAULT;
            layoutChildren();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int childWidthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        if (mTargetView != null) {
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
                mTargetView.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = mTargetView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            } else {
                int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
                mTargetView.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
            }
        }
        int edgeHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        if (mHeaderView != null) {
            measureChild(mHeaderView, widthMeasureSpec, edgeHeightSpec);
        }
        if (mFooterView != null) {
            measureChild(mFooterView, widthMeasureSpec, edgeHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    /** Places the header above the target and the footer below it, all moved by the current offset. */
    private void layoutChildren() {
        int offset = currentOffset();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (mHeaderView != null) {
            int h = mHeaderView.getMeasuredHeight();
            int headerTop = top + offset - h;
            mHeaderView.layout(left, headerTop, left + mHeaderView.getMeasuredWidth(), headerTop + h);
        }
        if (mTargetView != null) {
            int targetTop = top + offset;
            mTargetView.layout(left, targetTop, left + mTargetView.getMeasuredWidth(),
                    targetTop + mTargetView.getMeasuredHeight());
        }
        if (mFooterView != null) {
            int footerTop = getHeight() - getPaddingBottom() + offset;
            mFooterView.layout(left, footerTop, left + mFooterView.getMeasuredWidth(),
                    footerTop + mFooterView.getMeasuredHeight());
        }
        invalidate();
    }

    private int currentOffset() {
        if (mDragDirection != DRAG_NONE) {
            return mOffset;
        }
        if (mStatus == STATUS_REFRESHING) {
            return heightOf(mHeaderView);
        }
        if (mStatus == STATUS_LOADING_MORE) {
            return -heightOf(mFooterView);
        }
        return 0;
    }

    private static int heightOf(View view) {
        return view == null ? 0 : view.getMeasuredHeight();
    }

    private int triggerDistance(View edge) {
        int h = heightOf(edge);
        return h > 0 ? h : mDefaultTrigger;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mTargetView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == DRAG_NONE) {
                    checkStartDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = INVALID_POINTER;
                break;
            default:
                break;
        }
        return mDragDirection != DRAG_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mTargetView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (mDragDirection == DRAG_NONE) {
                    checkStartDrag(ev);
                    if (mDragDirection == DRAG_NONE) {
                        return true;
                    }
                }
                int index = ev.findPointerIndex(mActivePointerId);
                if (index < 0) {
                    return true;
                }
                float pulled = (ev.getY(index) - mDragStartY) * DRAG_RATIO;
                int offset;
                if (mDragDirection == DRAG_REFRESH) {
                    offset = (int) Math.min(Math.max(0, pulled), 2 * triggerDistance(mHeaderView));
                } else {
                    offset = (int) Math.max(Math.min(0, pulled), -2 * triggerDistance(mFooterView));
                }
                mOffset = offset;
                layoutChildren();
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int actionIndex = ev.getActionIndex();
                if (ev.getPointerId(actionIndex) == mActivePointerId) {
                    // Another finger takes over without making the content jump.
                    int newIndex = actionIndex == 0 ? 1 : 0;
                    mActivePointerId = ev.getPointerId(newIndex);
                    mDragStartY = ev.getY(newIndex) - mOffset / DRAG_RATIO;
                    mDownY = ev.getY(newIndex);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    private void startGesture(MotionEvent ev) {
        mActivePointerId = ev.getPointerId(0);
        mDownY = ev.getY();
        mDragDirection = DRAG_NONE;
        mOffset = 0;
    }

    /** Starts a pull once the finger has moved past the touch slop where the target cannot scroll further. */
    private void checkStartDrag(MotionEvent ev) {
        if (mStatus != STATUS_DEFAULT) {
            return;
        }
        int index = ev.findPointerIndex(mActivePointerId);
        if (index < 0) {
            return;
        }
        float dy = ev.getY(index) - mDownY;
        if (Math.abs(dy) <= mTouchSlop) {
            return;
        }
        if (dy > 0 && mRefreshListener != null && !mTargetView.canScrollVertically(-1)) {
            mDragDirection = DRAG_REFRESH;
            mDragStartY = mDownY + mTouchSlop;
        } else if (dy < 0 && mLoadMoreListener != null && !mTargetView.canScrollVertically(1)) {
            mDragDirection = DRAG_LOAD_MORE;
            mDragStartY = mDownY - mTouchSlop;
        }
    }

    private void release() {
        int direction = mDragDirection;
        int offset = mOffset;
        mDragDirection = DRAG_NONE;
        mOffset = 0;
        mActivePointerId = INVALID_POINTER;
        if (direction == DRAG_REFRESH && offset >= triggerDistance(mHeaderView)) {
            setRefreshing(true);
        } else if (direction == DRAG_LOAD_MORE && -offset >= triggerDistance(mFooterView)) {
            setLoadingMore(true);
        } else if (direction != DRAG_NONE) {
            layoutChildren();
        }
    }
}
