/*
 * Shows a score of 1 to 5 as five drawn stars and lets a finger set it. The constructor fixes a
 * 22dp star and a 6dp gap. onMeasure sizes the view to the row of stars, onTouchEvent maps the
 * finger's x through starAt to a star number, and setmCurrentStar clamps that number and redraws.
 * onDraw rebuilds the shared path for each star with buildStar, filling the first mCurrentStar
 * stars and leaving the rest in the empty colour.
 */
package apst.to.mig.android_orderedmore2_apst.view.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import apst.to.mig.R;

/**
 * A row of five stars for a score of 1 to 5: the first mCurrentStar stars are filled. Touching or
 * dragging across the row sets the score to the star under the finger (at least 1).
 */
public class RatingView extends View {

    private static final int STAR_COUNT = 5;

    private final Paint mFilledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private final float mStarSize;
    private final float mStarGap;
    /**
     * Starts at five, so a view nobody has touched reports 5 from getRatingCount.
     */
    private int mCurrentStar = STAR_COUNT;

    public RatingView(Context context) {
        this(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStarSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, getResources().getDisplayMetrics());
        mStarGap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        mFilledPaint.setColor(getResources().getColor(R.color.rating_star_on));
        mFilledPaint.setStyle(Paint.Style.FILL);
        mEmptyPaint.setColor(getResources().getColor(R.color.rating_star_off));
        mEmptyPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Sets the score, held within 1..5.
     */
    public void setmCurrentStar(int currentStar) {
        // starAt can return values outside the row, such as 0 or 7; they become 1 and 5 here.
        int star = Math.max(1, Math.min(STAR_COUNT, currentStar));
        if (star != mCurrentStar) {
            mCurrentStar = star;
            // Redraws only when the score actually changes, so a drag that stays on one star does
            // not redraw on every move.
            invalidate();
        }
    }

    /**
     * The score shown, 1..5.
     */
    public int getRatingCount() {
        return mCurrentStar;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At 2 px per dp this is 5 × 44 + 4 × 12 = 268 px plus horizontal padding, and a height of
        // 44 px plus vertical padding.
        int width = (int) (STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mStarGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // A drag along the stars is kept from scrolling a parent list.
                if (getParent() != null) {
                    // DOWN and MOVE keep the parent from taking the gesture; UP passes false and
                    // hands it back.
                    getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
                }
                setmCurrentStar(starAt(event.getX()));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The 1-based star at x; left of the first star gives 1, right of the last gives 5.
     */
    private int starAt(float x) {
        float cell = mStarSize + mStarGap;
        // Each star owns one star width plus one gap. At 2 px per dp that is 56 px, so x = 130
        // past the padding gives (int) 2.32 + 1 = star 3.
        return (int) ((x - getPaddingLeft()) / cell) + 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Centres the row vertically inside the padding; when the view is shorter than a star, max
        // keeps the stars at the top padding instead of above it.
        float top = getPaddingTop() + Math.max(0f, (getHeight() - getPaddingTop() - getPaddingBottom() - mStarSize) / 2f);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (mStarSize + mStarGap);
            buildStar(left + mStarSize / 2f, top + mStarSize / 2f, mStarSize / 2f);
            canvas.drawPath(mStarPath, i < mCurrentStar ? mFilledPaint : mEmptyPaint);
        }
    }

    /**
     * A five-pointed star with its top point up, centred on (cx, cy).
     */
    private void buildStar(float cx, float cy, float outer) {
        float inner = outer * 0.382f;
        mStarPath.reset();
        // Ten vertices 36° apart, starting at -90°, which is straight up because screen y grows
        // downward; even vertices lie on the outer radius and odd ones on the inner radius.
        for (int k = 0; k < 10; k++) {
            double angle = Math.toRadians(-90 + k * 36);
            float r = (k % 2 == 0) ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}
