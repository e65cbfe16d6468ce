/*
 * Runs a fixed 60-second countdown on a main-thread Handler for a bound client and swaps which of
 * two TextViews is visible while it runs. MyBinder.rainTime stores the views and restarts the
 * chain. The runnable ticks once a second until zero, then posts a rain_gone event and shows the
 * idle view again. onDestroy clears any pending ticks.
 */
package apst.to.mig.android_orderedmore2_apst.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;

import org.greenrobot.eventbus.EventBus;

public class RainTimeService extends Service {

    /**
     * Reset to 60 on each rainTime call, so every call runs the full 60-second countdown.
     */
    private Long timeNow = 60L;

    private TextView timeYus, timeYu;

    private String strtime;

    public RainTimeService() {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    public class MyBinder extends Binder {
        /**
         * The first argument is stored in field timeYus and shows the countdown text. The second
         * is stored in field timeYu and is the view shown before and after the countdown.
         */
        public void rainTime(Activity context, TextView timeYu, TextView timeYus) {
            RainTimeService.this.timeYus = timeYu;
            RainTimeService.this.timeYu = timeYus;
            timeYu.setVisibility(View.VISIBLE);
            timeYus.setVisibility(View.GONE);
            setRainTime(context, timeYu);

        }
    }

    Handler handlers = new Handler();
    /**
     * Reschedules itself every 1000 ms while timeNow is positive, so the first tick shows
     * "00：00：59". Each rainTime call restarts the chain.
     */
    Runnable runnables = new Runnable() {
        @Override
        public void run() {
            timeNow--;
            String s = formatLongToTimeStr(timeNow);
            if (timeNow > 0) {
                timeYu.setVisibility(View.GONE);
                timeYus.setVisibility(View.VISIBLE);
                timeYus.setText(s);
                handlers.postDelayed(this, 1000);
            } else {
                // Drops any tick still queued, so nothing runs after the zero state is shown.
                handlers.removeCallbacks(runnables);
                EventBus.getDefault().post(new MessageEvents("visible-rain", "rain_gone"));
                timeYus.setVisibility(View.GONE);
                timeYu.setVisibility(View.VISIBLE);
            }
        }
    };

    private void setRainTime(Activity context, TextView timeYu) {
        // Clearing pending ticks first keeps repeated calls from running two chains that would
        // each decrement timeNow.
        handlers.removeCallbacks(runnables);
        timeNow = 60L;
        handlers.postDelayed(runnables, 1000);
    }

    @Override
    public void onDestroy() {
        // Removing queued ticks stops the runnable from touching the client's views after the
        // service ends.
        handlers.removeCallbacks(runnables);
        super.onDestroy();
    }


    /**
     * Uses the same split as a seconds-to-hours:minutes:seconds formatter, except the hour always
     * gets a leading 0. That fits the 60-second range used here: 59 gives 00：00：59 and 5 gives
     * 00：00：05.
     */
    public String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = l.intValue();
        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        if (minute < 10) {
            if (second < 10) {
                strtime = "0" + hour + "：" + "0" + minute + "：" + "0" + second;
            } else {
                strtime = "0" + hour + "：" + "0" + minute + "：" + second;
            }

        } else {
            if (second < 10) {
                strtime = "0" + hour + "：" + minute + "：" + "0" + second;
            } else {
                strtime = "0" + hour + "：" + minute + "：" + second;
            }

        }

        return strtime;
    }



}
