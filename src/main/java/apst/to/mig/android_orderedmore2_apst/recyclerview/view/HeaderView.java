package apst.to.mig.android_orderedmore2_apst.recyclerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import apst.to.mig.R;

/**
 * Refresh header of a SwipeToLoadLayout (its swipe_refresh_header child). The layout moves it down
 * above the list as the list is pulled; the header tells from how much of it shows what to say:
 * partly shown 下拉刷新, pulled past its full height 释放立即刷新, and held at exactly its full height
 * (where the layout parks it while refreshing) 正在刷新.
 */
public class HeaderView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mDefaultHeight;
    private final String mPullText;
    private final String mReleaseText;
    private final String mRefreshingText;

    public HeaderView(Context context) {
        this(context, null);
    }

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDefaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                context.getResources().getDisplayMetrics());
        mPaint.setColor(context.getResources().getColor(R.color.swipe_edge_text));
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPullText = context.getString(R.string.swipe_pull_to_refresh);
        mReleaseText = context.getString(R.string.swipe_release_to_refresh);
        mRefreshingText = context.getString(R.string.swipe_refreshing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mDefaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every move changes what is shown, so the text is redrawn.
        invalidate();
    }

    /**
     * The text for the part of the header that shows below the parent's top edge.
     */
    String currentText() {
        int parentTop = getParent() instanceof ViewGroup ? ((ViewGroup) getParent()).getPaddingTop() : 0;
        int shown = getBottom() - parentTop;
        int height = getHeight();
        if (shown < height) {
            return mPullText;
        }
        return shown > height ? mReleaseText : mRefreshingText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(currentText(), getWidth() / 2f, baseline, mPaint);
    }
}
