/*
 * Keeps the user's language choice in private SharedPreferences and applies it in two ways.
 * setApplicationLanguage rewrites the application Resources in place, while setLocal returns a new
 * Context for an Activity to attach. Both get their Locale from getSetLanguageLocale, which reads
 * the saved choice on every call. A change therefore takes effect only when it is saved before it
 * is applied, which is the order saveSelectLanguage keeps.
 */
package apst.to.mig.android_orderedmore2_apst.languages;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * 语言选择，保存在 SharedPreferences "language" 的 "language" 项（字符串形式的选择号）：
 * 0 跟随系统，1 简体中文，2 繁體中文（台湾），3 English。
 */
public class LocalManageUtil {
    private static final String PREFS_NAME = "language";
    private static final String KEY_LANGUAGE = "language";
    /** 没有保存过时视为跟随系统 */
    private static final String DEFAULT_SELECTION = "0";

    private static SharedPreferences getPreferences(Context context) {
        // Goes through the application Context, so every caller reads and writes the same
        // preferences file whatever Context it passes.
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 当前保存的选择，从不返回 null
     */
    public static String getSelectLanguage(Context context) {
        return getPreferences(context).getString(KEY_LANGUAGE, DEFAULT_SELECTION);
    }

    public static void saveSelectLanguage(Context context, int select) {
        // commit writes the value before it returns, and the call below then reads the new choice
        // back from the same preferences.
        getPreferences(context).edit().putString(KEY_LANGUAGE, String.valueOf(select)).commit();
        setApplicationLanguage(context);
    }

    /**
     * 按保存的选择设置应用的语言：经应用 Context 显示的文字（T.showShort 等）与 Activity 的一致
     */
    public static void setApplicationLanguage(Context context) {
        Resources resources = context.getApplicationContext().getResources();
        // Copies the current configuration so only the locale changes and the other fields stay as
        // they were.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(getSetLanguageLocale(context));
        // Changes the shared application Resources, so text fetched later through the application
        // Context uses the new locale.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * 选择对应的 Locale；跟随系统或无法识别时返回系统当前 Locale
     */
    public static Locale getSetLanguageLocale(Context context) {
        // Cannot be null here, since a missing value reads as "0"; "0" or any unknown value such
        // as "7" falls to the default branch.
        switch (getSelectLanguage(context)) {
            case "1":
                return Locale.SIMPLIFIED_CHINESE;
            case "2":
                return Locale.TAIWAN;
            case "3":
                return Locale.ENGLISH;
            default:
                return getSystemLocale(context);
        }
    }

    /**
     * 按保存的选择设置语言：返回带该 Locale 的 Context（Activity 在 attachBaseContext 中使用）
     */
    public static Context setLocal(Context context) {
        Locale locale = getSetLanguageLocale(context);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // The given context is left unchanged, so the caller must use the returned Context.
        return context.createConfigurationContext(configuration);
    }

    private static Locale getSystemLocale(Context context) {
        // The system Resources are not touched by setApplicationLanguage, so following the system
        // still gives the device language after the app's locale was switched.
        Configuration configuration = Resources.getSystem().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the device has a list of locales, and the first one is the preferred
            // one.
            return configuration.getLocales().get(0);
        }
        return configuration.locale;
    }
}
