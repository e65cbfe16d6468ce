// Stand-in for the Tencent GDT (com.qq.e) ad SDK's StringUtil helper, with the member the app
// calls.
package com.qq.e.comm.util;

public class StringUtil {

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
