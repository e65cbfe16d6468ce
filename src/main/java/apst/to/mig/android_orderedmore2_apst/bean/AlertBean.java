package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Reply of the draw-alert switch.
 */
public class AlertBean {

    private int code;

    public int getCode() {
        return code;
    }
}
