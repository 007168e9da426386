/*
 * An area row linked to its City; AreaCache selects saved areas by that city's name.
 */
package com.talsaro.yoututieapp.model.bmob.bean;

import cn.bmob.v3.BmobObject;

public class Area extends BmobObject {

    private String name;
    private City city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public City getCity() {
        return city;
    }
}
