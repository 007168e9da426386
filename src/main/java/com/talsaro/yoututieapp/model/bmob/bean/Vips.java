/*
 * Links a User to a Merchant with a card id and a Boolean state. cardId can only be read and state
 * can only be written through this class.
 */
package com.talsaro.yoututieapp.model.bmob.bean;

import cn.bmob.v3.BmobObject;

public class Vips extends BmobObject {

    private User user;
    private Merchant merchant;
    private Boolean state;
    private String cardId;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public void setState(Boolean state) {
        this.state = state;
    }

    public String getCardId() {
        return cardId;
    }
}
