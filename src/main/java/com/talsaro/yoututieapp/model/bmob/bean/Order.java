package com.talsaro.yoututieapp.model.bmob.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobDate;

import com.talsaro.yoututieapp.bean.ServiceInfoDetailBean;

import java.util.List;

public class Order extends BmobObject {

    private Integer state;
    private Integer payWay;
    private Merchant merchant;
    private User user;
    private BmobDate orderTime;
    private BmobDate appraiseTime;
    private String orderNumber;
    private String content;
    private Double price;
    private Number star;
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

    public User getUser() {
        return user;
    }

    public BmobDate getOrderTime() {
        return orderTime;
    }

    public BmobDate getAppraiseTime() {
        return appraiseTime;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getContent() {
        return content;
    }

    public Double getPrice() {
        return price;
    }

    public Number getStar() {
        return star;
    }

    public List<ServiceInfoDetailBean> getServices() {
        return services;
    }
}
