package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of the account-balance calls (send red packet, buy and transfer coins).
 */
public class AccountBasBean {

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

        private String all;

        public String getAll() {
            return all;
        }
    }
}
