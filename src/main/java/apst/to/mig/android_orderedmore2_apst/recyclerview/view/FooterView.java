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
 * Load-more footer of a SwipeToLoadLayout (its swipe_load_more_footer child). The layout moves it
 * up below the list as the list is pulled up; the footer tells from how much of it shows what to
 * say: partly shown 上拉加载更多, pulled past its full height 释放加载更多, and held at exactly its full
 * height (where the layout parks it while loading) 正在加载.
 */
public class FooterView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mDefaultHeight;
    private final String mPullText;
    private final String mReleaseText;
    private final String mLoadingText;

    public FooterView(Context context) {
        this(context, null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDefaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56,
                context.getResources().getDisplayMetrics());
        mPaint.setColor(context.getResources().getColor(R.color.swipe_edge_text));
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPullText = context.getString(R.string.swipe_pull_to_load_more);
        mReleaseText = context.getString(R.string.swipe_release_to_load_more);
        mLoadingText = context.getString(R.string.swipe_loading_more);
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
     * The text for the part of the footer that shows above the parent's bottom edge.
     */
    String currentText() {
        int parentBottom = getBottom();
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            parentBottom = parent.getHeight() - parent.getPaddingBottom();
        }
        int shown = parentBottom - getTop();
        int height = getHeight();
        if (shown < height) {
            return mPullText;
        }
        return shown > height ? mReleaseText : mLoadingText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(currentText(), getWidth() / 2f, baseline, mPaint);
    }
}
