/*
 * Draws a horizontal sold-share bar. setTotalAndCurrentCount stores the two counts and redraws.
 * ratio turns them into a share between 0 and 1. onDraw paints a pill-shaped track, a fill over
 * the left part of it, and the share as a whole percent centred on the bar. onMeasure takes the
 * width from the parent and defaults the height to 14dp plus padding.
 */
package apst.to.mig.android_orderedmore2_apst.view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import apst.to.mig.R;

/**
 * The sold-so-far bar of a flash-sale item: a rounded track filled in the share current/total,
 * with that share written in it as a percent.
 */
public class SaleProgressView extends View {

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final int mDefaultHeight;
    /**
     * Stored exactly as given; only ratio clamps the values.
     */
    private int mTotal;
    private int mCurrent;

    public SaleProgressView(Context context) {
        this(context, null);
    }

    public SaleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDefaultHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getResources().getDisplayMetrics());
        mTrackPaint.setColor(getResources().getColor(R.color.sale_progress_track));
        mFillPaint.setColor(getResources().getColor(R.color.sale_progress_fill));
        mTextPaint.setColor(getResources().getColor(R.color.sale_progress_text));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    /**
     * Sets how many of total are sold. A current above total fills the bar; a total of 0 or less
     * shows it empty.
     */
    public void setTotalAndCurrentCount(int total, int current) {
        mTotal = total;
        mCurrent = current;
        invalidate();
    }

    /**
     * The sold share, 0..1.
     */
    private float ratio() {
        // A total or current count of zero or less yields 0, which also avoids dividing by zero.
        // Otherwise, for example, 50 of 200 gives 0.25, and 300 of 200 is capped at 1.
        if (mTotal <= 0 || mCurrent <= 0) {
            return 0f;
        }
        return Math.min(1f, mCurrent / (float) mTotal);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize takes the parent's width for AT_MOST and EXACTLY specs, so the bar
        // stretches across; the height defaults to 14dp plus padding.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mDefaultHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        if (right <= left || bottom <= top) {
            return;
        }
        // A radius of half the height gives fully round ends.
        float radius = (bottom - top) / 2f;
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        float ratio = ratio();
        if (ratio > 0f) {
            // The fill is never narrower than its rounded ends.
            float fillRight = Math.max(left + 2 * radius, left + (right - left) * ratio);
            mRect.set(left, top, Math.min(right, fillRight), bottom);
            canvas.drawRoundRect(mRect, radius, radius, mFillPaint);
        }
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative and descent positive, so subtracting their average puts the middle of
        // the text on the bar's centre line.
        float baseline = (top + bottom) / 2f - (fm.ascent + fm.descent) / 2f;
        // Written even when the share is 0, which shows "0%" over an empty track.
        canvas.drawText(Math.round(ratio * 100) + "%", (left + right) / 2f, baseline, mTextPaint);
    }
}
