/*
 * A goods row with an image, title, page link and marked words for display, plus remainCount, a
 * Double price and an Integer money. Only remainCount can be set here.
 */
package com.talsaro.yoututieapp.model.bmob.bean;

import cn.bmob.v3.BmobObject;

public class Goods extends BmobObject {

    private String photo;
    private String title;
    private Integer remainCount;
    private Double price;
    private Integer money;
    private String url;
    private String markedWords;

    public String getPhoto() {
        return photo;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Integer, so null when the row has no value.
     */
    public Integer getRemainCount() {
        return remainCount;
    }

    public void setRemainCount(Integer remainCount) {
        this.remainCount = remainCount;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getMoney() {
        return money;
    }

    public String getUrl() {
        return url;
    }

    public String getMarkedWords() {
        return markedWords;
    }
}
