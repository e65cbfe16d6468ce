/*
 * Stacks two pages by moving them together: mOffset is how far both are shifted up, and
 * layoutPages puts the first at that offset and the second one page height below it. Touch
 * handling decides when a vertical drag belongs to the layout rather than to a scrolling child,
 * follows the finger by changing mOffset, and on release either keeps or flips mOpen and animates
 * mOffset to 0 or the full height. onLayout restores the resting offset only when no drag or
 * animation is running, so a relayout mid-gesture does not snap the pages.
 */
package apst.to.mig.android_orderedmore2_apst.shopping.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two full-size pages stacked vertically: the first child (the goods) and, below it, the second
 * child (the goods' details); any further children are not shown. Pulling up at the end of the first page slides the second one in;
 * pulling down at the top of the second page slides back. A pull shorter than a fifth of the
 * height springs back to the page it started on.
 */
public class SlideDetailsLayout extends ViewGroup {

    /**
     * Fraction of the page height a pull must exceed to switch: with a 1000 px page, a pull of 201
     * px switches and one of 200 px springs back.
     */
    private static final float SWITCH_RATIO = 0.2f;
    /**
     * Length of the settle animation in milliseconds.
     */
    private static final long ANIMATION_MS = 300;

    private View mFrontView;
    private View mBehindView;
    /** True while the second page is the one shown. */
    private boolean mOpen;
    /** How far the pages are moved up, 0 (first page) .. height (second page). */
    private float mOffset;
    /**
     * The touch-down position and, once dragging, the point the drag began; offsets are measured
     * from it.
     */
    private float mDownX;
    private float mDownY;
    /**
     * True from the move that claims the drag until the finger lifts or the gesture is cancelled.
     */
    private boolean mDragging;
    /**
     * Minimum travel in pixels before a move counts as a drag, so taps and small jitters still
     * reach the children.
     */
    private final int mTouchSlop;
    /**
     * Kept so that a new settle can cancel one still running.
     */
    private ValueAnimator mAnimator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Without a second child there is nothing to slide to, and the first one simply fills the
        // layout.
        mFrontView = getChildCount() > 0 ? getChildAt(0) : null;
        mBehindView = getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes whatever size the parent offers, then gives every child exactly the inner size, so
        // each page fills the layout.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // While dragging or animating, mOffset belongs to the gesture or the animator; resetting
        // it here would make the pages jump.
        if (!mDragging && (mAnimator == null || !mAnimator.isRunning())) {
            mOffset = mOpen ? pageHeight() : 0;
        }
        layoutPages();
    }

    private int pageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private void layoutPages() {
        int left = getPaddingLeft();
        // At offset 0 the first page sits at the top and the second just below; at offset equal to
        // the page height the first is fully above and the second fills the layout.
        int top = getPaddingTop() - (int) mOffset;
        int height = pageHeight();
        if (mFrontView != null) {
            mFrontView.layout(left, top, left + mFrontView.getMeasuredWidth(), top + height);
        }
        if (mBehindView != null) {
            mBehindView.layout(left, top + height, left + mBehindView.getMeasuredWidth(), top + 2 * height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Without both pages there is nothing to slide, so every touch goes to the children.
        if (!isEnabled() || mFrontView == null || mBehindView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // A move is claimed only once it passes the slop and is more vertical than
                // horizontal.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // On the first page only an upward pull with that page already at its end
                    // counts; on the second only a downward pull with that page at its top.
                    if (!mOpen && dy < 0 && !canScroll(mFrontView, 1, ev.getX(), ev.getY())) {
                        mDragging = true;
                    } else if (mOpen && dy > 0 && !canScroll(mBehindView, -1, ev.getX(), ev.getY())) {
                        mDragging = true;
                    }
                    if (mDragging) {
                        // Restarting the measure from here keeps the pages from jumping by the
                        // slop distance when the drag begins.
                        mDownY = ev.getY();
                    }
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the children.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mFrontView == null || mBehindView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture when no child did, so later moves arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // When no child took the down event, moves come straight here without
                // interception, so the same test decides whether to start dragging.
                if (!mDragging && !onInterceptTouchEvent(ev)) {
                    return true;
                }
                float start = mOpen ? pageHeight() : 0;
                // Example: on the first page of a 1000 px layout, a finger 300 px above its start
                // gives 0 - (-300) = 300; the clamp to 0..1000 keeps the pages from moving past
                // either end.
                float offset = start - (ev.getY() - mDownY);
                mOffset = Math.max(0, Math.min(pageHeight(), offset));
                layoutPages();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // Distance from the page the drag began on; past the ratio mOpen flips, and
                    // either way the animation settles on the chosen page.
                    float moved = Math.abs(mOffset - (mOpen ? pageHeight() : 0));
                    if (moved > pageHeight() * SWITCH_RATIO) {
                        mOpen = !mOpen;
                    }
                    animateTo(mOpen ? pageHeight() : 0);
                }
                return true;
            default:
                return true;
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the current offset, so the motion continues from where the finger left it.
        mAnimator = ValueAnimator.ofFloat(mOffset, target);
        mAnimator.setDuration(ANIMATION_MS);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame re-positions the pages directly, without requesting a full layout
                // pass.
                mOffset = (Float) animation.getAnimatedValue();
                layoutPages();
            }
        });
        mAnimator.start();
    }

    /**
     * Whether view, or a descendant of it under the point (x, y) in this layout's coordinates,
     * can still scroll vertically in direction (1 down, -1 up).
     */
    private boolean canScroll(View view, int direction, float x, float y) {
        // A hidden view cannot take the scroll, so the layout may.
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Hold window positions; their difference converts the point into each child's
            // coordinates.
            int[] here = new int[2];
            int[] there = new int[2];
            getLocationInWindow(here);
            // Children are tried from the last one down, the one drawn on top first, and only
            // those under the point.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                child.getLocationInWindow(there);
                float cx = x + here[0] - there[0];
                float cy = y + here[1] - there[1];
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, x, y)) {
                    return true;
                }
            }
        }
        return false;
    }
}
