/*
 * Shows toasts with the application context taken from MyApplication, so callers need no Context.
 * The public static isShow flag gates every method, and setting it to false silences all of them
 * at once.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import android.widget.Toast;

import apst.to.mig.android_orderedmore2_apst.MyApplication;

/**
 * Toast统一管理类
 */
public class T {

    /**
     * The constructor throws, so even a reflective call cannot create an instance; the class is
     * used only through its static methods.
     */
    private T() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static boolean isShow = true;

    public static void showShort(String message) {
        if (isShow) {
            Toast.makeText(MyApplication.getInstances().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The int overloads take a string resource id, which Toast resolves itself.
     */
    public static void showShort(int message) {
        if (isShow) {
            Toast.makeText(MyApplication.getInstances().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLong(String message) {
        if (isShow) {
            Toast.makeText(MyApplication.getInstances().getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    public static void showLong(int message) {
        if (isShow) {
            Toast.makeText(MyApplication.getInstances().getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    public static void show(String message, int duration) {
        if (isShow) {
            Toast.makeText(MyApplication.getInstances().getApplicationContext(), message, duration).show();
        }
    }

    /**
     * duration is passed straight to Toast, so it should be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void show(int message, int duration) {
        if (isShow) {
            Toast.makeText(MyApplication.getInstances().getApplicationContext(), message, duration).show();
        }
    }
}
