package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of receiving a red packet in the background service: gold coins and strength.
 */
public class GoldMoneyBean {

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

        private int current_num;
        private String user_gold;

        public int getCurrent_num() {
            return current_num;
        }

        public String getUser_gold() {
            return user_gold;
        }
    }
}
