/*
 * Records one exchange of Goods by a User: the count, totalMoney, a record number, when it
 * happened and an Integer state. Every field except user has a getter and a setter; user can only
 * be set, so a loaded record does not expose its user through this class.
 */
package com.talsaro.yoututieapp.model.bmob.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobDate;

public class ExchangedRecord extends BmobObject {

    /**
     * Boxed Integer fields are null when unset or missing from the row, and unboxing them then
     * throws NullPointerException.
     */
    private Integer count;
    private Goods goods;
    private User user;
    private String recordNumber;
    private Integer totalMoney;
    /**
     * BmobDate is Bmob's date type, so the backend keeps this as a date rather than as text.
     */
    private BmobDate exchangedTime;
    private Integer state;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Goods getGoods() {
        return goods;
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getRecordNumber() {
        return recordNumber;
    }

    public void setRecordNumber(String recordNumber) {
        this.recordNumber = recordNumber;
    }

    public Integer getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(Integer totalMoney) {
        this.totalMoney = totalMoney;
    }

    public BmobDate getExchangedTime() {
        return exchangedTime;
    }

    public void setExchangedTime(BmobDate exchangedTime) {
        this.exchangedTime = exchangedTime;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }
}
