/*
 * An order placed by a User with a Merchant: an Integer state and payWay, orderTime and
 * appraiseTime as BmobDate, an order number, content text, a Double price, a star rating and the
 * services chosen. Every field has a getter and a setter, so code can both read and fill every
 * column.
 */
package com.talsaro.yoututieapp.model.bmob.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobDate;

import com.talsaro.yoututieapp.bean.ServiceInfoDetailBean;

import java.util.List;

public class Order extends BmobObject {

    /**
     * Integer codes that this class does not limit to any range; null until set or loaded.
     */
    private Integer state;
    private Integer payWay;
    private Merchant merchant;
    private User user;
    private BmobDate orderTime;
    private BmobDate appraiseTime;
    private String orderNumber;
    private String content;
    private Double price;
    /**
     * Number takes any numeric value the backend returns, so read it with intValue or doubleValue.
     */
    private Number star;
    /**
     * Same element type as Merchant.serviceInfo, so services taken from a merchant fit here
     * without conversion.
     */
    private List<ServiceInfoDetailBean> services;

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getPayWay() {
        return payWay;
    }

    public void setPayWay(Integer payWay) {
        this.payWay = payWay;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public BmobDate getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(BmobDate orderTime) {
        this.orderTime = orderTime;
    }

    public BmobDate getAppraiseTime() {
        return appraiseTime;
    }

    public void setAppraiseTime(BmobDate appraiseTime) {
        this.appraiseTime = appraiseTime;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Number getStar() {
        return star;
    }

    public void setStar(Number star) {
        this.star = star;
    }

    public List<ServiceInfoDetailBean> getServices() {
        return services;
    }

    /**
     * Keeps a reference to the list passed in, so later changes to that list show here too.
     */
    public void setServices(List<ServiceInfoDetailBean> services) {
        this.services = services;
    }
}
