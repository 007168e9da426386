/*
 * A car brand row; CarComparator orders brands by letter, then name.
 */
package com.talsaro.yoututieapp.model.bmob.bean;

import cn.bmob.v3.BmobObject;

public class Car extends BmobObject {

    private String name;
    private String letter;

    public String getName() {
        return name;
    }

    public String getLetter() {
        return letter;
    }
}
