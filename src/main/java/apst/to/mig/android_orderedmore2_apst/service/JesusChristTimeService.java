/*
 * Runs a per-second countdown for a bound client and shows it in the client's TextView. The client
 * calls MyBinder.rainTime with the remaining seconds and the view, which starts a worker thread.
 * Until onDestroy, that thread sleeps one second and then sends message 1 to the handler created
 * with the service. The handler does all the view and EventBus work: it checks a stored end time,
 * decrements and formats the count, and announces when the count is over.
 */
package apst.to.mig.android_orderedmore2_apst.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.widget.TextView;

import apst.to.mig.android_orderedmore2_apst.bean.MessageEvents;
import apst.to.mig.android_orderedmore2_apst.utils.SPUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class JesusChristTimeService extends Service {
    /**
     * Seconds left. The handler decrements it once per tick and stops at 0; null or 0 both mean
     * the countdown is over.
     */
    private Long  timeNowJes=0L;
    /**
     * Set to 1 after the first jesus_gone event, so later ticks past zero do not post it again.
     */
    private int isSend=0;
    private int isStop=0;
    private TextView timeYesu;
    private String strtime;
    /**
     * onDestroy writes this on the main thread and the worker loop reads it on its own thread, so
     * volatile makes the stop visible to the loop.
     */
    private volatile boolean destroyed;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new MyBinder();
    }

    public class MyBinder extends Binder {
        public void rainTime(Activity context,TextView timeYu,long timeNow) {
            // The handler reads both fields on later ticks, so they must be set before the thread
            // is started below.
            timeNowJes=timeNow;
            timeYesu=timeYu;
            setRainTime();
        }
    }
    @SuppressLint("HandlerLeak")
    Handler handler=new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch(msg.what)
            {
                case 1:
                    // Current time in whole seconds, compared against the stored end time, which
                    // is also in seconds.
                    long time1=Calendar.getInstance().getTimeInMillis()/1000;
                    int jeuseEndTime = SPUtils.getInstance().getJeuseEndTime();
                    long dTime=time1-jeuseEndTime;
                    // Once the end time has passed, this runs on every tick, so the ended text and
                    // the jesus_stop event repeat each second. The countdown below can still
                    // overwrite the text while the count is positive.
                    if(dTime>0){
                        timeYesu.setText("活动已结束");
                        EventBus.getDefault().post(new MessageEvents("visibles-jesus","jesus_stop"));
                    }
                    if(timeNowJes!=null && timeNowJes != 0L){
                        // Example: starting from 2, the first tick shows 00：00：01. The second tick
                        // reaches 0 and leaves that text in place. The third takes the else branch
                        // and posts jesus_gone.
                        timeNowJes--;
                        String s=formatLongToTimeStr(timeNowJes);
                        if(timeNowJes>0){
                            timeYesu.setText(s);
                        }
                    }else {
                        // countdown finished: notify only once
                        if(isSend==0){
                            EventBus.getDefault().post(new MessageEvents("visibles-jesus","jesus_gone"));
                            isSend=1;
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    private void setRainTime() {
        // Each call starts its own thread, and all such threads send to the same handler.
        new Thread(new MyThread()).start();
    }
    public class MyThread implements Runnable{
        @Override
        public void run() {
            // Keeps sending after the countdown reaches 0, and only the handler decides what to
            // do; it ends with the service.
            while (!destroyed) {
                try {
                    Thread.sleep(1000);//线程暂停1秒，单位毫秒
                    Message message=new Message();
                    message.what=1;
                    handler.sendMessage(message);//发送消息
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Splits whole seconds into hours, minutes and seconds and joins them with full-width colons.
     * Minutes and seconds are padded to two digits; hours are padded only when below 10. Example:
     * 3725 gives minute 62 and second 5, then hour 1 and minute 2, so 01：02：05, while 36000 gives
     * 10：00：00. The long is cut to int first, and the result is also kept in strtime.
     */
    public String  formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        int second = l.intValue();
        if (second >= 60) {
            minute = second / 60;         //取整
            second = second % 60;         //取余
        }
        if (minute >= 60)  {
            hour = minute / 60;
            minute = minute % 60;
        }
        if(minute<10){
            if(second<10){
                if(hour>=10){
                    strtime = hour +"："+"0"+ minute + "："+"0"+second;
                }else {
                    strtime = "0"+hour +"："+"0"+ minute + "："+"0"+second;
                }

            }else {
                if(hour>=10){
                    strtime = hour +"："+"0"+ minute + "："+second;
                }else {
                    strtime = "0"+hour +"："+"0"+ minute + "："+second;
                }

            }

        }else {
            if(second<10){
                if(hour>=10){
                    strtime = hour +"："+minute + "："+"0"+second;
                }else {
                    strtime = "0"+hour +"："+minute + "："+"0"+second;
                }

            }else {
                if(hour>=10){
                    strtime = hour +"："+minute + "："+second;
                }else {
                    strtime = "0"+hour +"："+minute + "："+second;
                }
            }

        }

        return strtime;
    }


}
