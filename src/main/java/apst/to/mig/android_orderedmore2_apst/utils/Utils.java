/*
 * Static helpers for resources, dp conversion, click throttling, two-decimal formatting, spherical
 * distance, version comparison and a row of rating dots. The resource helpers read the context
 * stored in MyApplication.applicationContext, and the click throttle keeps its last time in a
 * static field guarded by synchronized.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.LinearLayout;

import apst.to.mig.R;
import apst.to.mig.android_orderedmore2_apst.MyApplication;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 通用工具类
 */
public class Utils {
    /** 两次点击的最小间隔 */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /** 上次允许的点击时间，-1 表示还没有点击过 */
    private static long lastClickTime = -1;
    /** 地球半径（米） */
    private static final double EARTH_RADIUS = 6378137.0;

    public static Context getContext() {
        return MyApplication.applicationContext;
    }

    public static String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static int dipTopx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 7 dp at
        // density 1.5 is 10.5, plus 0.5 gives 11.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 防止重复点击：距上次允许的点击不足 1 秒返回 false，否则返回 true
     */
    public static synchronized boolean isFastClick() {
        // elapsedRealtime counts from boot and is not moved by changes to the wall clock.
        long curClickTime = SystemClock.elapsedRealtime();
        // Only allowed clicks move lastClickTime, so taps at 0, 600 and 1000 ms return true,
        // false, true.
        if (lastClickTime < 0 || curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }

    /**
     * 保留两位小数
     */
    public static String doubleToString(double num) {
        DecimalFormat format = new DecimalFormat("0.00");
        // HALF_UP rounds halves away from zero, so 0.125 gives "0.13". The decimal separator
        // follows the default locale.
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(num);
    }

    /**
     * 两点间距离（米），参数顺序：经度1, 纬度1, 经度2, 纬度2
     */
    public static double getDistance(double longitude1, double latitude1, double longitude2, double latitude2) {
        double radLat1 = Math.toRadians(latitude1);
        double radLat2 = Math.toRadians(latitude2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(longitude1) - Math.toRadians(longitude2);
        // Haversine formula on a sphere of radius EARTH_RADIUS. Two points on the equator one
        // degree of longitude apart give s ≈ 0.01745 rad, about 111319 m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * 比较版本号，如 "9" 与 "9.0.0"：version1 大返回 1，小返回 -1，相等返回 0
     */
    public static int compareVersion(String version1, String version2) {
        String[] parts1 = version1 == null ? new String[0] : version1.split("\\.");
        String[] parts2 = version2 == null ? new String[0] : version2.split("\\.");
        // Missing parts count as 0, so "9" and "9.0.0" compare equal, while "8.1.0" against "9"
        // returns -1 at the first part.
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            int v1 = i < parts1.length ? leadingNumber(parts1[i]) : 0;
            int v2 = i < parts2.length ? leadingNumber(parts2[i]) : 0;
            if (v1 != v2) {
                return v1 > v2 ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Uses only the digits at the start of a part: "1-beta" gives 1, a part with no leading digit
     * gives 0, and digits too large for an int give Integer.MAX_VALUE.
     */
    private static int leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && Character.isDigit(part.charAt(end))) {
            end++;
        }
        if (end == 0) {
            return 0;
        }
        try {
            return Integer.parseInt(part.substring(0, end));
        } catch (NumberFormatException e) {
            return Integer.MAX_VALUE;
        }
    }

    /**
     * 口碑推荐：在 layout 中画 allNum 个点，前 recommended 个为亮色
     */
    public static void setReputationRecommended(Context context, int allNum, int recommended, LinearLayout layout) {
        // Clearing first makes repeated calls redraw the row instead of appending to it. Each dot
        // is 12 dp square with 2 dp on each side; for example, allNum 5 and recommended 3 give
        // three lit dots and two dim ones.
        layout.removeAllViews();
        int size = dipTopx(context, 12);
        int margin = dipTopx(context, 2);
        for (int i = 0; i < allNum; i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, 0, margin, 0);
            imageView.setLayoutParams(params);
            imageView.setImageResource(i < recommended ? R.drawable.utils_reputation_on : R.drawable.utils_reputation_off);
            layout.addView(imageView);
        }
    }
}
