/*
 * Returns the device model and the Android release string, both read directly from Build.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import android.os.Build;

/**
 * 系统信息工具类
 */
public class SystemUtil {

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 系统版本号，如 "9" 或 "8.1.0"
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
