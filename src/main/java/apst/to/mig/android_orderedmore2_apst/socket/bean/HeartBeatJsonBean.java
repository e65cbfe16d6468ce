package apst.to.mig.android_orderedmore2_apst.socket.bean;

/**
 * A socket frame, read for its type.
 */
public class HeartBeatJsonBean {

    private String type;

    public String getType() {
        return type;
    }
}
