package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply carrying only a code and a message.
 */
public class PublicBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
