package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of changing the pay account.
 */
public class SureSwitchPayAccountBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
