/*
 * Holds the reply's code, msg and a data object with two values kept as strings, so a caller
 * parses them before any arithmetic and handles a null data object.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of creating a red packet paid from the balance.
 */
public class BalancePayBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String ad_money;
        private String user_nums;

        public String getAd_money() {
            return ad_money;
        }

        public String getUser_nums() {
            return user_nums;
        }
    }
}
