/*
 * Stores and reads string and int values in one private preferences file, always reached through
 * the application context so any context can be passed in.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类（用户资料：昵称、头像、性别、等级等）
 */
public class ShardPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // commit writes synchronously on the calling thread before it returns.
        getSp(context).edit().putString(key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    /**
     * 清除全部数据
     */
    public static void clearAll(Context context) {
        // Removes every key stored in this file.
        getSp(context).edit().clear().commit();
    }
}
