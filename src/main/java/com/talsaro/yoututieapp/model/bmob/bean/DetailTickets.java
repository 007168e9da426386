/*
 * A ticket entry row linked to its Ticket, with a page link, an image and a number. Only state can
 * be written; it is a Boolean, so it may also be left null.
 */
package com.talsaro.yoututieapp.model.bmob.bean;

import cn.bmob.v3.BmobObject;

public class DetailTickets extends BmobObject {

    private String url;
    private Boolean state;
    private Ticket ticket;
    private String photo;
    private String number;

    public String getUrl() {
        return url;
    }

    public void setState(Boolean state) {
        this.state = state;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public String getPhoto() {
        return photo;
    }

    public String getNumber() {
        return number;
    }
}
