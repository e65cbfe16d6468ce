package apst.to.mig.android_orderedmore2_apst.socket.common;

/**
 * EventBus event of the socket service: whether messages may be sent.
 */
public class EventMsg {

    private boolean tag;

    public EventMsg(boolean tag) {
        this.tag = tag;
    }

    public boolean getTag() {
        return tag;
    }
}
