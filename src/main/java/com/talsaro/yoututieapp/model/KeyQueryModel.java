/*
 * Contract for looking up records of type T by a name key.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.listener.FindListener;

public interface KeyQueryModel<T> {
    void queryByKey(String name, final FindListener<T> listener);
}
