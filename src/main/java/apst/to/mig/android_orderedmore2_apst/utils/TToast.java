/*
 * Shows a plain system toast from any thread and keeps at most one on screen. Calls made off the
 * main thread are posted to a main-looper Handler, and showOnMain cancels the previous toast
 * before showing the new one.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 广告回调里使用的 Toast，可在任意线程调用，新的提示替换上一条
 */
public class TToast {
    private static Toast sToast;
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(final Context context, final String msg, final int duration) {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showOnMain(context, msg, duration);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    showOnMain(context, msg, duration);
                }
            });
        }
    }

    private static void showOnMain(Context context, String msg, int duration) {
        if (sToast != null) {
            sToast.cancel();
        }
        // The toast is built on the application context because the static field outlives the
        // caller. String.valueOf turns a null message into "null".
        sToast = Toast.makeText(context.getApplicationContext(), String.valueOf(msg), duration);
        sToast.show();
    }
}
