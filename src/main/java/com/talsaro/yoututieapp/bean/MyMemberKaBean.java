package com.talsaro.yoututieapp.bean;

import com.talsaro.yoututieapp.model.bmob.bean.Merchant;
import com.talsaro.yoututieapp.model.bmob.bean.User;

import java.io.Serializable;

/**
 * A member card as the card list shows it: the membership with its card background.
 */
public class MyMemberKaBean implements Serializable {

    /** Drawable resource of the card's background. */
    public int bg;

    private String cardId;
    private String objectId;
    private Merchant merchant;
    private User user;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public void setMerchant(Merchant merchant) {
        this.merchant = merchant;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
