// Replaces com.ba.se.mvp.base.utlis.MyDateUtils (com.ba.se.mvp.base library): a small replacement
// written from this app's callers. Date text and time helpers on the device clock and time zone.
package com.ba.se.mvp.base.utlis;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyDateUtils {

    private MyDateUtils() {
    }

    /** The current time in the given SimpleDateFormat pattern, e.g. "yyyy-MM". */
    public static String getCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /** The current date and time as "yyyy-MM-dd HH:mm:ss". */
    public static String getTodayDateTime() {
        return getCurrentTime("yyyy-MM-dd HH:mm:ss");
    }

    /** Milliseconds of dateText read with pattern, or 0 when it does not match the pattern. */
    public static long getString2Date(String dateText, String pattern) {
        if (dateText == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(dateText).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
