/*
 * Cuts a decimal string to at most four digits after the point: "12.345678" becomes "12.3456", and
 * strings without a point come back unchanged.
 */
package apst.to.mig.android_orderedmore2_apst.utils;

public class SubStringUtils {
    public static String setPointAfterFour( String user_nums) {
        if (user_nums.contains(".")) {
            int i = user_nums.indexOf(".");
            String subEnd = user_nums.substring(i + 1, user_nums.length());
            if (subEnd.length()>4){
                String subMoney = user_nums.substring(0, i + 5);
                user_nums = subMoney;
            }
        }
        return user_nums;
    }
}
