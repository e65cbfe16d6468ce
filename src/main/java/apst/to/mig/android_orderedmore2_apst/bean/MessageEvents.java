/*
 * Event carrier with no setters: four chained constructors fill a tag, a message and one of two
 * payload sets, either data with dataInfo or range with a location and an address. The getters
 * hand each slot back as Object.
 */
package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * EventBus event: a tag and a message, plus payload slots whose meaning depends on the message.
 */
public class MessageEvents {

    private Object tag;
    private Object message;
    private Object data;
    private Object dataInfo;
    private Object range;
    private Object longitude;
    private Object latitude;
    private Object address;

    public MessageEvents(Object tag, Object message) {
        this.tag = tag;
        this.message = message;
    }

    public MessageEvents(Object tag, Object message, Object data) {
        this(tag, message);
        this.data = data;
    }

    public MessageEvents(Object tag, Object message, Object data, Object dataInfo) {
        this(tag, message, data);
        this.dataInfo = dataInfo;
    }

    /**
     * Leaves data and dataInfo null, and the three shorter constructors leave range, longitude,
     * latitude and address null; so new MessageEvents(t, m, d) reads null from every getter except
     * getTag, getMessage and getData.
     */
    public MessageEvents(Object tag, Object message, Object range, Object longitude, Object latitude,
                         Object address) {
        this(tag, message);
        this.range = range;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
    }

    public Object getTag() {
        return tag;
    }

    public Object getMessage() {
        return message;
    }

    /**
     * Returns Object, so the receiver must cast it to the type the sender used.
     */
    public Object getData() {
        return data;
    }

    public Object getDataInfo() {
        return dataInfo;
    }

    public Object getRange() {
        return range;
    }

    public Object getLongitude() {
        return longitude;
    }

    public Object getLatitude() {
        return latitude;
    }

    public Object getAddress() {
        return address;
    }
}
