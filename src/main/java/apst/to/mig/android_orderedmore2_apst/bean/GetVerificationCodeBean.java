package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of sending an SMS verification code.
 */
public class GetVerificationCodeBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
