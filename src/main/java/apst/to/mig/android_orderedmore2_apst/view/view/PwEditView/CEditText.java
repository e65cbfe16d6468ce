/*
 * Draws a six-cell payment-password box on top of an EditText whose own text is transparent. The
 * constructor limits input to six digits, hides the caret and adds a text watcher. After every
 * edit the watcher redraws the box and reports to the listener. onSelectionChanged keeps the caret
 * at the end of the text, onMeasure supplies a 48dp default height, and onDraw paints one bordered
 * cell per digit slot, with a dot in each filled one. The listener can be set at any time; edits
 * made before it is set only cause a redraw.
 */
package apst.to.mig.android_orderedmore2_apst.view.view.PwEditView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;

import apst.to.mig.R;

/**
 * Payment password box: six cells, each showing a dot once its digit is typed; the digits
 * themselves are never drawn. When the sixth digit is in, the listener gets the whole password
 * (onFinish); any other change of the text tells it the entry is not complete (onTextChage).
 */
public class CEditText extends AppCompatEditText {

    private static final int CODE_LENGTH = 6;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every cell in onDraw, so drawing allocates no new rectangles.
     */
    private final RectF mCell = new RectF();
    /**
     * The number of pixels in one dp; it sizes the border stroke, the 4dp gap between cells and
     * the 48dp default height.
     */
    private final float mDp;
    private OnFinishListener mListener;

    public CEditText(Context context) {
        this(context, null);
    }

    public CEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mDp);
        mBorderPaint.setColor(getResources().getColor(R.color.pw_edit_border));
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(getResources().getColor(R.color.pw_edit_dot));

        // The filter stops input at six characters, so afterTextChanged never sees more than six,
        // and onFinish fires each time the sixth digit is entered.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setCursorVisible(false);
        setLongClickable(false);
        // With transparent text and no background, only the cells from onDraw are visible; the
        // digits remain in the Editable that getText returns.
        setTextColor(Color.TRANSPARENT);
        setBackgroundDrawable(null);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Redraws before the listener check, so the dots stay in step with the text even
                // when no listener is set.
                invalidate();
                if (mListener == null) {
                    return;
                }
                if (s.length() == CODE_LENGTH) {
                    mListener.onFinish(s.toString());
                } else {
                    // Every length below six reports here, deletions included, so a listener can
                    // undo whatever it did in onFinish.
                    mListener.onTextChage();
                }
            }
        });
    }

    public void setOnFinishListener(OnFinishListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Digits are only added or removed at the end.
        Editable text = getText();
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            // setSelection calls back into this method with both ends at the length, which fails
            // the check above, so the call does not repeat.
            setSelection(text.length());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // With 3 px per dp the default height is 144 px: an UNSPECIFIED spec gets 144, and an
            // AT_MOST spec gets the smaller of 144 and its limit.
            int height = resolveSize((int) (48 * mDp), heightMeasureSpec);
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float gap = 4 * mDp;
        // Six cells share the width minus five gaps. For example, 300 px wide with 3 px per dp
        // gives a 12 px gap and (300 - 60) / 6 = 40 px per cell.
        float cellWidth = (width - gap * (CODE_LENGTH - 1)) / CODE_LENGTH;
        // Each rectangle is inset by half the stroke so the border is drawn inside the cell and is
        // not clipped at the edges.
        float half = mBorderPaint.getStrokeWidth() / 2f;
        int typed = getText() == null ? 0 : getText().length();
        // A 40 by 144 px cell gives a dot radius of min(40, 144) / 8 = 5 px.
        float dotRadius = Math.min(cellWidth, height) / 8f;
        for (int i = 0; i < CODE_LENGTH; i++) {
            float cellLeft = left + i * (cellWidth + gap);
            mCell.set(cellLeft + half, top + half, cellLeft + cellWidth - half, top + height - half);
            canvas.drawRect(mCell, mBorderPaint);
            // Cells are filled from the left, one per typed digit, so three digits put dots in
            // cells 0 to 2.
            if (i < typed) {
                canvas.drawCircle(mCell.centerX(), mCell.centerY(), dotRadius, mDotPaint);
            }
        }
    }

    public interface OnFinishListener {
        void onFinish(String password);

        void onTextChage();
    }
}
