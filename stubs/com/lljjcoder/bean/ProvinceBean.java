// Replaces com.lljjcoder.bean.ProvinceBean (citypickerview library): a small replacement written
// from this app's callers. A province with its administrative division code as id and its cities.
package com.lljjcoder.bean;

import java.util.ArrayList;

public class ProvinceBean {

    private final String id;
    private final String name;
    private final ArrayList<CityBean> cityList = new ArrayList<>();

    public ProvinceBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<CityBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
