// Replaces com.lljjcoder.bean.CityBean (citypickerview library): a small replacement written from
// this app's callers. A city with its administrative division code as id and its districts.
package com.lljjcoder.bean;

import java.util.ArrayList;

public class CityBean {

    private final String id;
    private final String name;
    private final ArrayList<DistrictBean> districtList = new ArrayList<>();

    public CityBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<DistrictBean> getDistrictList() {
        return districtList;
    }

    @Override
    public String toString() {
        return name;
    }
}
