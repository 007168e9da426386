/*
 * Bmob row recording that a user read an advertisement. It holds references to the Advertisement
 * and the User, the read time as a BmobDate, and a DetailTickets entry.
 */
package com.talsaro.yoututieapp.model.bmob.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobDate;

public class ReadADRecord extends BmobObject {

    private Advertisement advertisement;
    private User user;
    private BmobDate readTime;
    private DetailTickets detailTicket;
    /**
     * Public field with no accessor, set and read directly.
     */
    public Integer bg;

    public Advertisement getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(Advertisement advertisement) {
        this.advertisement = advertisement;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public BmobDate getReadTime() {
        return readTime;
    }

    public void setReadTime(BmobDate readTime) {
        this.readTime = readTime;
    }

    public DetailTickets getDetailTicket() {
        return detailTicket;
    }

    public void setDetailTicket(DetailTickets detailTicket) {
        this.detailTicket = detailTicket;
    }

    /**
     * Prints the nested objects through their own toString, so the output depends on those
     * classes; bg is not included.
     */
    @Override
    public String toString() {
        return "ReadADRecord{" +
                "advertisement=" + advertisement +
                ", user=" + user +
                ", readTime=" + readTime +
                ", detailTicket=" + detailTicket +
                '}';
    }
}
