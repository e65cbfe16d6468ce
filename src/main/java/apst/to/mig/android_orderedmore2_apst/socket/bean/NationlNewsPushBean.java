package apst.to.mig.android_orderedmore2_apst.socket.bean;

/**
 * Reply of pushing a news message.
 */
public class NationlNewsPushBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
