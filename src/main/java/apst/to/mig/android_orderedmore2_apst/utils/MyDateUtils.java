/*
 * Converts server timestamps in seconds and date strings into formatted text. The three public
 * converters share convert, which trims the input and passes it to parse, and format re-renders
 * any match in the default locale. parse tries a numeric timestamp first and then three date
 * patterns. Input that parse cannot read comes back unchanged.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具类。接口时间戳以秒为单位。
 */
public class MyDateUtils {

    /**
     * 当前时间戳（秒），用于请求参数 timestamp
     */
    public static long getCurrentTimeMillis() {
        // Integer division drops the milliseconds, so the result is whole seconds.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getTodayDateTime() {
        return format(new Date(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 结束时间（秒）与当前时间相差的秒数，已过去为负数
     */
    public static int dateDiffer(long endTime) {
        // Both values are in seconds: an endTime 90 seconds ahead gives 90, and one 30 seconds
        // past gives -30.
        return (int) (endTime - getCurrentTimeMillis());
    }

    /**
     * 时间戳或日期串 转 yyyy-MM-dd HH:mm
     */
    public static String time(String time) {
        return convert(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 时间戳或日期串 转 HH:mm:ss
     */
    public static String timehms(String time) {
        return convert(time, "HH:mm:ss");
    }

    /**
     * 时间戳或日期串 转 yyyy-MM-dd
     */
    public static String times(String time) {
        return convert(time, "yyyy-MM-dd");
    }

    /**
     * 接受秒或毫秒时间戳，以及 yyyy-MM-dd HH:mm:ss / yyyy-MM-dd HH:mm / yyyy-MM-dd 格式的日期串；
     * 无法识别时原样返回
     */
    private static String convert(String time, String pattern) {
        if (time == null) {
            return "";
        }
        String value = time.trim();
        if (value.isEmpty()) {
            return value;
        }
        Date date = parse(value);
        // When parse fails, the original string is returned, untrimmed.
        return date == null ? time : format(date, pattern);
    }

    private static Date parse(String value) {
        // Only an all-digit string counts as a timestamp. A 10-digit seconds value is below 10^11
        // and is multiplied by 1000, while a 13-digit millisecond value is above it and is kept as
        // is.
        if (value.matches("\\d+")) {
            long number = Long.parseLong(value);
            // 大于 10^11 视为毫秒
            return new Date(number > 100000000000L ? number : number * 1000);
        }
        // The longest pattern goes first because parse reads only as much text as the pattern
        // needs, so a value with seconds would also match the date-only pattern and lose its time.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
            // them over.
            format.setLenient(false);
            try {
                return format.parse(value);
            } catch (ParseException ignored) {
            }
        }
        return null;
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
