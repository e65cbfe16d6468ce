// Replaces com.example.admin.klineview.kline.KLineView (klineview library): a small replacement
// written from this app's callers. Draws the latest candles of a KData list that fit its width
// (rising red, falling green), their volume bars, MA5 and MA10 lines worked out on a background
// "quota" thread, and a cross hair with the touched candle's values while a finger is down.
package com.example.admin.klineview.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class KLineView extends View {

    /** Cross hair mode 0: the horizontal line follows the finger. */
    private static final int CROSS_HAIR_FOLLOW_FINGER = 0;
    /** Cross hair mode 1: the horizontal line sits on the touched candle's close price. */
    private static final int CROSS_HAIR_ON_CLOSE = 1;

    private static final int RISE_COLOR = 0xFFE94B4B;
    private static final int FALL_COLOR = 0xFF2DB37B;
    private static final int MA5_COLOR = 0xFFF5A623;
    private static final int MA10_COLOR = 0xFF4A90E2;

    private final Paint mCandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private final float mDensity;

    private List<KData> mData = new ArrayList<>();
    private double[] mMa5;
    private double[] mMa10;
    private Thread mQuotaThread;
    private int mCrossHairMoveMode = CROSS_HAIR_FOLLOW_FINGER;
    private boolean mShowCrossHair;
    private float mTouchX;
    private float mTouchY;

    public KLineView(Context context) {
        this(context, null);
    }

    public KLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(mDensity);
        mGridPaint.setColor(0xFFE6E6E6);
        mGridPaint.setStrokeWidth(1);
        mTextPaint.setTextSize(10 * mDensity);
        mTextPaint.setColor(0xFF888888);
    }

    /** Shows these candles, oldest first, and works out their moving averages. */
    public void initKDataList(List<KData> dataList) {
        mData = dataList == null ? new ArrayList<KData>() : new ArrayList<>(dataList);
        mMa5 = null;
        mMa10 = null;
        startQuotaThread();
        invalidate();
    }

    /** 0: the cross hair follows the finger; 1: it sits on the touched candle's close price. */
    public void setCrossHairMoveMode(int mode) {
        mCrossHairMoveMode = mode;
        invalidate();
    }

    /** Stops the moving-average work of the last initKDataList; its results are dropped. */
    public void cancelQuotaThread() {
        if (mQuotaThread != null) {
            mQuotaThread.interrupt();
            mQuotaThread = null;
        }
    }

    private void startQuotaThread() {
        cancelQuotaThread();
        final List<KData> data = mData;
        final Thread[] self = new Thread[1];
        self[0] = new Thread(new Runnable() {
            @Override
            public void run() {
                final double[] ma5 = movingAverage(data, 5);
                final double[] ma10 = movingAverage(data, 10);
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (mQuotaThread == self[0]) {
                            mMa5 = ma5;
                            mMa10 = ma10;
                            mQuotaThread = null;
                            invalidate();
                        }
                    }
                });
            }
        }, "KLineView-quota");
        mQuotaThread = self[0];
        mQuotaThread.start();
    }

    /** Average close of each candle and the period - 1 before it; NaN where there are fewer. */
    private static double[] movingAverage(List<KData> data, int period) {
        double[] result = new double[data.size()];
        double sum = 0;
        for (int i = 0; i < data.size(); i++) {
            sum += data.get(i).getClosePrice();
            if (i >= period) {
                sum -= data.get(i - period).getClosePrice();
            }
            result[i] = i >= period - 1 ? sum / period : Double.NaN;
        }
        return result;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelQuotaThread();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                mShowCrossHair = true;
                mTouchX = event.getX();
                mTouchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mShowCrossHair = false;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = 8 * mDensity;
        float right = getWidth() - 56 * mDensity;
        float top = 20 * mDensity;
        float bottom = getHeight() - 18 * mDensity;
        if (mData.isEmpty() || right <= left || bottom <= top) {
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("暂无数据", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            return;
        }
        float mainBottom = top + (bottom - top) * 0.72f;
        float volumeTop = mainBottom + 14 * mDensity;

        int visible = Math.max(1, Math.min(mData.size(), (int) ((right - left) / (6 * mDensity))));
        int first = mData.size() - visible;
        float slot = (right - left) / visible;

        double high = -Double.MAX_VALUE;
        double low = Double.MAX_VALUE;
        double maxVolume = 0;
        for (int i = first; i < mData.size(); i++) {
            KData k = mData.get(i);
            high = Math.max(high, highOf(k));
            low = Math.min(low, lowOf(k));
            maxVolume = Math.max(maxVolume, k.getVolume());
        }
        if (high <= low) {
            high += 1;
            low -= 1;
        }

        for (int i = 0; i <= 4; i++) {
            float y = top + (mainBottom - top) * i / 4;
            canvas.drawLine(left, y, right, y, mGridPaint);
            canvas.drawText(format(high - (high - low) * i / 4), right + 4 * mDensity, y + 4 * mDensity, mTextPaint);
        }
        canvas.drawLine(left, bottom, right, bottom, mGridPaint);

        for (int i = first; i < mData.size(); i++) {
            KData k = mData.get(i);
            float cx = left + slot * (i - first + 0.5f);
            mCandlePaint.setColor(k.getClosePrice() >= k.getOpenPrice() ? RISE_COLOR : FALL_COLOR);
            mCandlePaint.setStrokeWidth(Math.max(1, mDensity / 2));
            canvas.drawLine(cx, priceY(highOf(k), high, low, top, mainBottom), cx, priceY(lowOf(k), high, low, top, mainBottom), mCandlePaint);
            float openY = priceY(k.getOpenPrice(), high, low, top, mainBottom);
            float closeY = priceY(k.getClosePrice(), high, low, top, mainBottom);
            float half = slot * 0.35f;
            canvas.drawRect(cx - half, Math.min(openY, closeY), cx + half, Math.max(Math.max(openY, closeY), Math.min(openY, closeY) + 1), mCandlePaint);
            if (maxVolume > 0) {
                float volumeY = bottom - (float) (k.getVolume() / maxVolume) * (bottom - volumeTop);
                canvas.drawRect(cx - half, volumeY, cx + half, bottom, mCandlePaint);
            }
        }
        drawAverage(canvas, mMa5, MA5_COLOR, first, left, slot, high, low, top, mainBottom);
        drawAverage(canvas, mMa10, MA10_COLOR, first, left, slot, high, low, top, mainBottom);

        float textY = getHeight() - 4 * mDensity;
        canvas.drawText(mDateFormat.format(new Date(mData.get(first).getTime())), left, textY, mTextPaint);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDateFormat.format(new Date(mData.get(mData.size() - 1).getTime())), right, textY, mTextPaint);
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        int shown = mData.size() - 1;
        if (mShowCrossHair) {
            shown = first + Math.max(0, Math.min(visible - 1, (int) ((mTouchX - left) / slot)));
            KData k = mData.get(shown);
            float cx = left + slot * (shown - first + 0.5f);
            float cy = mCrossHairMoveMode == CROSS_HAIR_ON_CLOSE
                    ? priceY(k.getClosePrice(), high, low, top, mainBottom)
                    : Math.max(top, Math.min(mainBottom, mTouchY));
            mLinePaint.setColor(0xFF666666);
            canvas.drawLine(cx, top, cx, bottom, mLinePaint);
            canvas.drawLine(left, cy, right, cy, mLinePaint);
            double price = high - (cy - top) / (mainBottom - top) * (high - low);
            canvas.drawText(format(price), right + 4 * mDensity, cy - 2 * mDensity, mTextPaint);
        }
        KData k = mData.get(shown);
        String info = mDateFormat.format(new Date(k.getTime())) + "  开" + format(k.getOpenPrice())
                + " 高" + format(highOf(k)) + " 低" + format(lowOf(k)) + " 收" + format(k.getClosePrice())
                + " 量" + format(k.getVolume());
        if (mMa5 != null && mMa10 != null && shown < mMa5.length) {
            info += "  MA5:" + format(mMa5[shown]) + " MA10:" + format(mMa10[shown]);
        }
        mTextPaint.setColor(Color.DKGRAY);
        canvas.drawText(info, left, top - 6 * mDensity, mTextPaint);
        mTextPaint.setColor(0xFF888888);
    }

    private void drawAverage(Canvas canvas, double[] values, int color, int first, float left, float slot,
                             double high, double low, float top, float bottom) {
        if (values == null || values.length != mData.size()) {
            return;
        }
        mPath.reset();
        boolean started = false;
        for (int i = first; i < values.length; i++) {
            if (Double.isNaN(values[i])) {
                continue;
            }
            float x = left + slot * (i - first + 0.5f);
            float y = priceY(Math.max(low, Math.min(high, values[i])), high, low, top, bottom);
            if (started) {
                mPath.lineTo(x, y);
            } else {
                mPath.moveTo(x, y);
                started = true;
            }
        }
        mLinePaint.setColor(color);
        canvas.drawPath(mPath, mLinePaint);
    }

    private static double highOf(KData k) {
        return Math.max(Math.max(k.getMaxPrice(), k.getMinPrice()), Math.max(k.getOpenPrice(), k.getClosePrice()));
    }

    private static double lowOf(KData k) {
        return Math.min(Math.min(k.getMaxPrice(), k.getMinPrice()), Math.min(k.getOpenPrice(), k.getClosePrice()));
    }

    private static float priceY(double price, double high, double low, float top, float bottom) {
        return (float) (top + (high - price) / (high - low) * (bottom - top));
    }

    private static String format(double value) {
        if (Double.isNaN(value)) {
            return "--";
        }
        return Math.abs(value) >= 1000 ? String.format(Locale.US, "%.0f", value) : String.format(Locale.US, "%.4f", value);
    }
}
