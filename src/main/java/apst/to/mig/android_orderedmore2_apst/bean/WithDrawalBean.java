/*
 * Carries a status code, a message and a DataBean whose user_nums string is returned as stored,
 * without parsing into a number.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of a withdrawal.
 */
public class WithDrawalBean {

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

        private String user_nums;

        public String getUser_nums() {
            return user_nums;
        }
    }
}
