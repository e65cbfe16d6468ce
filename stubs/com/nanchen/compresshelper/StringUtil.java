// Replaces com.nanchen.compresshelper.StringUtil (CompressHelper library): a small replacement
// written from this app's callers.
package com.nanchen.compresshelper;

public class StringUtil {

    private StringUtil() {
    }

    /** true for null or a string with no characters. */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
