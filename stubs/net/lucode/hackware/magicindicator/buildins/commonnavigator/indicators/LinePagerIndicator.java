// Replaces net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
// (MagicIndicator library): a small replacement written from this app's callers. A line under the
// selected title, as wide as the title, that slides to the next title as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    private final RectF mLineRect = new RectF();
    private final float mLineHeight;
    private int[] mColors = {Color.RED};
    private List<View> mTitleViews = new ArrayList<>();
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    /** One colour, or one per page (the line blends between them while scrolling). */
    public void setColors(int... colors) {
        if (colors != null && colors.length > 0) {
            mColors = colors;
            invalidate();
        }
    }

    @Override
    public void setTitleViews(List<View> titleViews) {
        // The titles arrive here as views, and their bounds are read at each draw. The library's
        // IPagerIndicator has no setTitleViews; it gets the title bounds as a list of PositionData
        // through onPositionDataProvide.
        mTitleViews = titleViews == null ? new ArrayList<View>() : titleViews;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mPositionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = mTitleViews.size();
        if (count == 0) {
            return;
        }
        int position = Math.max(0, Math.min(mPosition, count - 1));
        int next = Math.min(position + 1, count - 1);
        View current = mTitleViews.get(position);
        View following = mTitleViews.get(next);
        float left = leftOf(current) + (leftOf(following) - leftOf(current)) * mPositionOffset;
        float right = rightOf(current) + (rightOf(following) - rightOf(current)) * mPositionOffset;
        if (mColors.length > 1) {
            int from = mColors[position % mColors.length];
            int to = mColors[next % mColors.length];
            mPaint.setColor((Integer) mArgbEvaluator.evaluate(mPositionOffset, from, to));
        } else {
            mPaint.setColor(mColors[0]);
        }
        mLineRect.set(left, getHeight() - mLineHeight, right, getHeight());
        // The corners are rounded at half the line height. The library's LinePagerIndicator rounds
        // them by a radius set with setRoundRadius, which is 0 until it is set.
        canvas.drawRoundRect(mLineRect, mLineHeight / 2, mLineHeight / 2, mPaint);
    }

    /** Title bounds in this view's coordinates (the titles sit in a row beside this view). */
    private float leftOf(View title) {
        return title.getLeft() + parentOffset(title);
    }

    private float rightOf(View title) {
        return title.getRight() + parentOffset(title);
    }

    private float parentOffset(View title) {
        View row = (View) title.getParent();
        return row == null ? 0 : row.getLeft() - getLeft();
    }
}
