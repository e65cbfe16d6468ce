/*
 * Reserves space after each child in getItemOffsets and paints the divider into that space in
 * onDraw. Both use thickness(), so the gap and the line always have the same size. The orientation
 * is checked once in the constructor and then picks the vertical or horizontal path in both
 * methods. Only the children currently attached are drawn, so the dividers move with the rows as
 * they scroll.
 */
package apst.to.mig.android_orderedmore2_apst.recyclerview.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider after every row of a list: below each row for VERTICAL (1), to the right of each
 * column for HORIZONTAL (0). The divider is the theme's listDivider, or a 1 px grey line where the
 * theme has none.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Equal to the LinearLayoutManager constants, so a layout manager's orientation can be passed
     * in directly.
     */
    public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;
    public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private static final int FALLBACK_COLOR = 0xFFE5E5E5;

    private final Drawable mDivider;
    private final int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        // Any other value, for example 2, fails here and does not silently take the horizontal
        // branch later.
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation: " + orientation);
        }
        mOrientation = orientation;
        // Reads listDivider from the theme of the given context.
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        Drawable divider = a.getDrawable(0);
        // The drawable is taken out before recycle, because the TypedArray must not be used after
        // it goes back to the pool.
        a.recycle();
        mDivider = divider != null ? divider : new ColorDrawable(FALLBACK_COLOR);
    }

    /**
     * Thickness in pixels: the drawable's own size, at least 1.
     */
    private int thickness() {
        // A ColorDrawable reports -1 as its intrinsic size, so the grey fallback ends up 1 px
        // thick. A divider drawable 2 px high gives a 2 px gap.
        int size = mOrientation == VERTICAL_LIST ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        return size > 0 ? size : 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        // Insetting by the padding makes the line span only the content width.
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the translation keeps the line attached to a row while it animates. For
            // example, bottom 200, margin 8 and translationY 10.4 give a top of 218.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(left, top, right, top + thickness());
            mDivider.draw(c);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The same as the vertical case, turned sideways: the line starts right after the
            // child's right margin and follows its horizontal translation.
            int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
            mDivider.setBounds(left, top, left + thickness(), bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            // Every row gets the gap below it, the last one included.
            outRect.set(0, 0, 0, thickness());
        } else {
            outRect.set(0, 0, thickness(), 0);
        }
    }
}
