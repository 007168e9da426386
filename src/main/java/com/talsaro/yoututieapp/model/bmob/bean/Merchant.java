/*
 * A read-only view of a merchant row: contact and display text, opening times kept as strings, a
 * star rating, a geo point, the services offered, a type and a linked User. Order, Messages, Vips
 * and MoneyContribute link to it.
 */
package com.talsaro.yoututieapp.model.bmob.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobGeoPoint;

import com.talsaro.yoututieapp.bean.ServiceInfoDetailBean;
import com.talsaro.yoututieapp.bean.FilterBean;

import java.util.List;

public class Merchant extends BmobObject {

    private String name;
    private String address;
    private String telephone;
    private String introduced;
    private String photo;
    /**
     * Plain strings, not dates, so comparing them needs parsing first.
     */
    private String startTime;
    private String endTime;
    /**
     * Number, not a fixed type, so read it with intValue or doubleValue as needed.
     */
    private Number star;
    /**
     * Primitive boolean, unlike the boxed flags elsewhere, so a value missing from the row reads
     * as false.
     */
    private boolean state;
    /**
     * BmobGeoPoint holds latitude and longitude for Bmob's location queries.
     */
    private BmobGeoPoint location;
    private List<ServiceInfoDetailBean> serviceInfo;
    private FilterBean type;
    private User user;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getIntroduced() {
        return introduced;
    }

    public String getPhoto() {
        return photo;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public Number getStar() {
        return star;
    }

    public boolean getState() {
        return state;
    }

    public BmobGeoPoint getLocation() {
        return location;
    }

    public List<ServiceInfoDetailBean> getServiceInfo() {
        return serviceInfo;
    }

    public FilterBean getType() {
        return type;
    }

    public User getUser() {
        return user;
    }
}
