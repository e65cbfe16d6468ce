/*
 * Draws a line chart from parallel label and value lists. setData copies the lists and requests a
 * redraw, and onMeasure supplies a default height. onDraw places an axis, maps each value onto the
 * plot height, then draws the line, the dots, the figures above the dots and the labels below the
 * axis.
 */
package apst.to.mig.android_orderedmore2_apst.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import apst.to.mig.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Line chart of the week's earnings (MoneyActivity): one point per day, the day's label under it
 * and its figure above it, joined by a line. The vertical scale runs from 0 (or the lowest figure,
 * if below 0) to the highest figure.
 */
public class LineView extends View {

    private final List<String> mLabels = new ArrayList<>();
    private final List<Float> mValues = new ArrayList<>();

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One dp in pixels; all spacing and sizes in the view are multiples of it.
     */
    private final float mDp;

    public LineView(Context context) {
        this(context, null);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        int lineColor = getResources().getColor(R.color.line_view_line);
        mLinePaint.setColor(lineColor);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * mDp);
        mPointPaint.setColor(lineColor);
        mPointPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(getResources().getColor(R.color.line_view_text));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mAxisPaint.setColor(getResources().getColor(R.color.line_view_axis));
        mAxisPaint.setStrokeWidth(mDp);
    }

    /**
     * Replaces the chart: labels.get(i) is drawn under values.get(i). Only as many points as the
     * shorter list holds are drawn.
     */
    public void setData(List<String> labels, List<Float> values) {
        // Null lists leave the chart empty, and null entries become an empty label or 0.
        mLabels.clear();
        mValues.clear();
        if (labels != null && values != null) {
            int n = Math.min(labels.size(), values.size());
            for (int i = 0; i < n; i++) {
                mLabels.add(labels.get(i) == null ? "" : labels.get(i));
                Float v = values.get(i);
                mValues.add(v == null ? 0f : v);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height is kept, an upper bound caps the 180 dp default, and no limit gives 180
        // dp; the width takes the space the parent offers.
        int defaultHeight = (int) (180 * mDp);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = mValues.size();
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        // The 16 dp side insets keep the end dots and their centred text inside the view.
        float left = getPaddingLeft() + 16 * mDp;
        float right = getWidth() - getPaddingRight() - 16 * mDp;
        // top leaves one text line plus 8 dp above the highest dot for its figure, and axisY
        // leaves the same space below the axis for the labels.
        float top = getPaddingTop() + textHeight + 8 * mDp;
        float axisY = getHeight() - getPaddingBottom() - textHeight - 8 * mDp;
        canvas.drawLine(getPaddingLeft(), axisY, getWidth() - getPaddingRight(), axisY, mAxisPaint);
        // The axis is drawn even with no data. Plotting stops when there are no values or the view
        // is too short for a plot area.
        if (n == 0 || axisY <= top) {
            return;
        }

        // Starting both bounds at 0 keeps 0 inside the scale. For example, values 2, 5 and -1 give
        // min -1, max 5 and range 6, so 2 sits halfway up.
        float min = 0f;
        float max = 0f;
        for (float v : mValues) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        float range = max - min;

        // Points are spread evenly from left to right, and a single point sits in the middle.
        float step = n > 1 ? (right - left) / (n - 1) : 0f;
        float[] xs = new float[n];
        float[] ys = new float[n];
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            xs[i] = n > 1 ? left + step * i : (left + right) / 2f;
            // With all figures equal to 0 the line lies on the axis.
            float ratio = range == 0f ? 0f : (mValues.get(i) - min) / range;
            // A ratio of 0 lands on the axis and a ratio of 1 on top.
            ys[i] = axisY - ratio * (axisY - top);
            if (i == 0) {
                path.moveTo(xs[i], ys[i]);
            } else {
                path.lineTo(xs[i], ys[i]);
            }
        }
        canvas.drawPath(path, mLinePaint);

        // Subtracting the negative ascent puts the tops of the labels 4 dp below the axis.
        float labelBaseline = axisY + 4 * mDp - fm.ascent;
        for (int i = 0; i < n; i++) {
            canvas.drawCircle(xs[i], ys[i], 3 * mDp, mPointPaint);
            // The figure's baseline sits 6 dp above its dot.
            canvas.drawText(format(mValues.get(i)), xs[i], ys[i] - 6 * mDp, mTextPaint);
            canvas.drawText(mLabels.get(i), xs[i], labelBaseline, mTextPaint);
        }
    }

    /**
     * Whole figures without decimals (12), others with two (3.50).
     */
    static String format(float value) {
        // A value equal to its long cast has no fraction, so 12f gives "12" and 3.5f gives "3.50".
        // Locale.US keeps the decimal separator a dot.
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.format(java.util.Locale.US, "%.2f", value);
    }
}
