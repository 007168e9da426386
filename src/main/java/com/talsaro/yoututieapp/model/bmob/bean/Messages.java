/*
 * A message row that can point at a Merchant, an Advertisement or Goods, with text content. Type
 * and state are the only fields that can be set; both are Integer codes whose values this class
 * does not restrict.
 */
package com.talsaro.yoututieapp.model.bmob.bean;

import cn.bmob.v3.BmobObject;

public class Messages extends BmobObject {

    private Integer type;
    private Integer state;
    private Merchant merchant;
    private Advertisement advertisement;
    private Goods goods;
    private String content;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Merchant getMerchant() {
        return merchant;
    }

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public Goods getGoods() {
        return goods;
    }

    public String getContent() {
        return content;
    }
}
