/*
 * Bmob row for a city, holding a name and a geo point read and written through plain getters and
 * setters.
 */
package com.talsaro.yoututieapp.model.bmob.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobGeoPoint;

public class City extends BmobObject {

    private String name;
    private BmobGeoPoint location;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BmobGeoPoint getLocation() {
        return location;
    }

    public void setLocation(BmobGeoPoint location) {
        this.location = location;
    }

    /**
     * Puts the inherited objectId first, then name and location.
     */
    @Override
    public String toString() {
        return "City{" +
                "objectId=" + this.getObjectId() +
                ",name='" + name + '\'' +
                ", location=" + location +
                '}';
    }
}
