// Replaces com.ba.se.mvp.base.utlis.RegularLanguageUtils (com.ba.se.mvp.base library): a small
// replacement written from this app's callers. Format checks of user input.
package com.ba.se.mvp.base.utlis;

import java.util.regex.Pattern;

public class RegularLanguageUtils {

    /** A mainland China mobile number: 11 digits, starting with 1 and then 3 to 9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private RegularLanguageUtils() {
    }

    public static boolean phone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }
}
