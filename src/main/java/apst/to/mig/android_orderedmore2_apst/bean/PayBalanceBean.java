/*
 * Read-only payment reply. DataBean declares no fields, so only code and msg carry information,
 * and data shows only whether a payload object was present.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of paying from the balance.
 */
public class PayBalanceBean {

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
    }
}
