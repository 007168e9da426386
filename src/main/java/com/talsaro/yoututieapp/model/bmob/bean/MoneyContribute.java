/*
 * Links an Advertisement, a User and a Merchant with an Integer money value. It has only setters,
 * so code can fill it but cannot read its values back through this class.
 */
package com.talsaro.yoututieapp.model.bmob.bean;

import cn.bmob.v3.BmobObject;

public class MoneyContribute extends BmobObject {

    private Advertisement advertisement;
    private User user;
    private Integer money;
    private Merchant merchant;

    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setMoney(Integer money) {
        this.money = money;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }
}
