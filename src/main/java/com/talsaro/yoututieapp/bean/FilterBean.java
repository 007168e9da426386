/*
 * A Bmob-stored object carrying just a name, read and set through plain accessors.
 */
package com.talsaro.yoututieapp.bean;

import cn.bmob.v3.BmobObject;

public class FilterBean extends BmobObject {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
