/*
 * Carries a status code, a message and a DataBean holding ad_money as a string rather than a
 * number, so it needs parsing before any arithmetic.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of buying a title.
 */
public class TitleRechargeBean {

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

        public String getAd_money() {
            return ad_money;
        }
    }
}
