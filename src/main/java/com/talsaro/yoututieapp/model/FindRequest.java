package com.talsaro.yoututieapp.model;

import cn.bmob.v3.listener.FindListener;

/**
 * bmob查询请求规范
 * @param <T>
 */
public interface FindRequest<T> {
    
    /** 查询，结果通过传递进去的 {@link FindListener} 回调 */
    void query(FindListener<T> callback);

}
