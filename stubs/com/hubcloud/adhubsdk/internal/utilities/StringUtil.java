// Stand-in for the AdHub (com.hubcloud) ad SDK's StringUtil helper, with the member the app calls.
package com.hubcloud.adhubsdk.internal.utilities;

public class StringUtil {

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
