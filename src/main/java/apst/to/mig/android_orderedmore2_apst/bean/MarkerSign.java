package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * Tag of a red packet marker on the map: the packet's place in the list and its type.
 */
public class MarkerSign {

    private int markerId;
    private int type;

    public MarkerSign(int markerId, int type) {
        this.markerId = markerId;
        this.type = type;
    }

    public int getMarkerId() {
        return markerId;
    }
}
