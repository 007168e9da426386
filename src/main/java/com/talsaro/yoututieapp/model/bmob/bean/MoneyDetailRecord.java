/*
 * One entry of money history, linked to a User, Goods and an Advertisement, with the title, photo,
 * money and count to show; isGood tells the two kinds apart.
 */
package com.talsaro.yoututieapp.model.bmob.bean;

import cn.bmob.v3.BmobObject;

public class MoneyDetailRecord extends BmobObject {

    /**
     * Boolean, not boolean: isGood() treats null as false, so a row saved without setIsGood reads
     * as false.
     */
    private Boolean isGood;
    private Goods goods;
    private Advertisement advertisement;
    private User user;
    private String photo;
    private String title;
    private Integer money;
    private Integer count;

    /** True for a goods exchange (points spent), false or unset for points earned. */
    public boolean isGood() {
        return isGood != null && isGood;
    }

    public void setIsGood(Boolean isGood) {
        this.isGood = isGood;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getMoney() {
        return money;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
