// Replaces com.lljjcoder.bean.DistrictBean (citypickerview library): a small replacement written
// from this app's callers. A district with its administrative division code as id.
package com.lljjcoder.bean;

public class DistrictBean {

    private final String id;
    private final String name;

    public DistrictBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
