package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of the promotion account call.
 */
public class PromoteAccountBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
