/*
 * A ticket row with a title and an end time as BmobDate; Advertisement and DetailTickets point to
 * it.
 */
package com.talsaro.yoututieapp.model.bmob.bean;

import cn.bmob.v3.BmobObject;
import cn.bmob.v3.datatype.BmobDate;

public class Ticket extends BmobObject {

    private BmobDate endTime;
    private String title;

    public BmobDate getEndTime() {
        return endTime;
    }

    public String getTitle() {
        return title;
    }
}
