package com.talsaro.yoututieapp.bean;

import java.io.Serializable;

/**
 * One service a merchant offers, as listed in Merchant.serviceInfo and Order.services.
 */
public class ServiceInfoDetailBean implements Serializable {

    public String name;
    /** 0 idle, 1 busy. */
    public int state;
    public double price;
}
