/*
 * Holds code, msg and a data object with ad_money as a string, level as an int that reads 0 when
 * absent, and vip_end_time as a string.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of buying VIP from the balance.
 */
public class GetVipMoneyBean {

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
        private int level;
        private String vip_end_time;

        public String getAd_money() {
            return ad_money;
        }

        public int getLevel() {
            return level;
        }

        public String getVip_end_time() {
            return vip_end_time;
        }
    }
}
