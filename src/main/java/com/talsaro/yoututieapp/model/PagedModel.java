/*
 * Paging contract: fetch a page of T by offset and page size, or fetch one T by its objectId.
 */
package com.talsaro.yoututieapp.model;

import cn.bmob.v3.listener.FindListener;
import cn.bmob.v3.listener.GetListener;

/**
 * 分页操作类
 */
public interface PagedModel<T> extends AppConstants {

    void queryPage(int offset, int pageSize, final FindListener<T> findListener);

    void getById(String objectId, final GetListener<T> findListener);
}
