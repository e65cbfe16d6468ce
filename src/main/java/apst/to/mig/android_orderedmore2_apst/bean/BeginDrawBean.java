/*
 * Carries only the reply's code and msg; nothing else from a draw start is kept.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of starting a draw.
 */
public class BeginDrawBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
