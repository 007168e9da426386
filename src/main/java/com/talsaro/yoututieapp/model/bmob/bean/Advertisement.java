/*
 * Holds an advertisement row from the Bmob backend: image and page links, title, Integer counters,
 * a list of related string entries and a linked Ticket. Of its own fields, only readCount has a
 * setter, so it is the only value code can change through this class.
 */
package com.talsaro.yoututieapp.model.bmob.bean;

import cn.bmob.v3.BmobObject;

import java.util.List;

public class Advertisement extends BmobObject {

    private String photo;
    private Integer money;
    private Integer readCount;
    private Integer minTime;
    private String url;
    private List<String> relatedADs;
    private Ticket ticket;
    private String title;

    public String getPhoto() {
        return photo;
    }

    public Integer getMoney() {
        return money;
    }

    public Integer getReadCount() {
        return readCount;
    }

    public void setReadCount(Integer readCount) {
        this.readCount = readCount;
    }

    public Integer getMinTime() {
        return minTime;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getRelatedADs() {
        return relatedADs;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public String getTitle() {
        return title;
    }
}
