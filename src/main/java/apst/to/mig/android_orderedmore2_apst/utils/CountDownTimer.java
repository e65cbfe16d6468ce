/*
 * Runs a countdown on the main thread. start fixes an end time on the elapsed-realtime clock and
 * posts the tick runnable. Each tick computes the time left, calls onTick, and reposts itself
 * after the smaller of that time and the interval, until nothing is left and onFinish fires.
 * cancel sets a flag and removes pending ticks; start clears both, so the same instance can be
 * restarted.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 倒计时，每 countDownInterval 毫秒回调 onTick，到时回调 onFinish，可 cancel 后重新 start
 */
public abstract class CountDownTimer {
    private final long millisInFuture;
    private final long countDownInterval;
    private long stopTimeInFuture;
    private boolean cancelled;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (cancelled) {
                return;
            }
            // The remaining time is recomputed from the clock on each tick, so late posts don't
            // add drift.
            long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                onFinish();
                return;
            }
            onTick(millisLeft);
            // For example, with 2500 left and an interval of 1000, the next tick comes after 1000.
            // With 500 left it comes after 500, sees nothing left, and finishes.
            handler.postDelayed(this, Math.min(millisLeft, countDownInterval));
        }
    };

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final synchronized CountDownTimer start() {
        cancelled = false;
        handler.removeCallbacks(tick);
        // A zero or negative duration calls onFinish at once on the calling thread, with no
        // onTick.
        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
        return this;
    }

    public final synchronized void cancel() {
        cancelled = true;
        handler.removeCallbacks(tick);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
