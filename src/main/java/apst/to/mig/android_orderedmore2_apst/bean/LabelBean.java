package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of setting the user's labels.
 */
public class LabelBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
