package apst.to.mig.android_orderedmore2_apst.socket.bean;

/**
 * A socket frame, read for its type; the heartbeat the socket service sends.
 */
public class HeartBeatJsonBean {

    private String type;

    public HeartBeatJsonBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
