package apst.to.mig.android_orderedmore2_apst.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener after every scroll whether its content is scrolled to the
 * bottom (onScrollToBottom) or not (onNotScrollToBottom).
 */
public class BottomScrollView extends ScrollView {

    private OnScrollToBottomListener mListener;

    public BottomScrollView(Context context) {
        super(context);
    }

    public BottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollToBottomListener(OnScrollToBottomListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener == null) {
            return;
        }
        if (isAtBottom()) {
            mListener.onScrollToBottom();
        } else {
            mListener.onNotScrollToBottom();
        }
    }

    /**
     * True when the lower edge of the content is in view.
     */
    private boolean isAtBottom() {
        if (getChildCount() == 0) {
            return true;
        }
        View child = getChildAt(0);
        int visibleBottom = getScrollY() + getHeight() - getPaddingTop() - getPaddingBottom();
        return visibleBottom >= child.getMeasuredHeight();
    }

    public interface OnScrollToBottomListener {
        void onScrollToBottom();

        void onNotScrollToBottom();
    }
}
