package apst.to.mig.android_orderedmore2_apst.bean;

/**
 * One place found by the map search.
 */
public class PoiResultBean {

    private String address;
    private String name;

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }
}
