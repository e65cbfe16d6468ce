/*
 * Logs error and info messages under one fixed tag while the public isDebug flag is true.
 * String.valueOf turns a null message into the text "null".
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import android.util.Log;

/**
 * 日志工具类，isDebug 为 false 时不输出
 */
public class LogUtils {
    private static final String TAG = "LogUtils";
    public static boolean isDebug = true;

    private LogUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }
}
