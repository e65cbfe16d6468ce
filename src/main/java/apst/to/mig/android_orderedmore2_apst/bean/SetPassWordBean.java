/*
 * Carries a status code, a message and a DataBean whose is_set_pay integer is returned as stored;
 * nothing here interprets its values, and it reads 0 if unset.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of setting the pay password.
 */
public class SetPassWordBean {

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

        private int is_set_pay;

        public int getIs_set_pay() {
            return is_set_pay;
        }
    }
}
