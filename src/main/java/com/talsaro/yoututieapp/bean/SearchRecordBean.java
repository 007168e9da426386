/*
 * Serializable holder of one search record's text, type and creation time; the time can be set but
 * has no getter.
 */
package com.talsaro.yoututieapp.bean;

import java.io.Serializable;

/**
 * One text the user searched for.
 */
public class SearchRecordBean implements Serializable {

    /**
     * Kept as text, not as a date.
     */
    private String createdAt;
    private String type;
    private String searchContent;

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public void setSearchContent(String searchContent) {
        this.searchContent = searchContent;
    }
}
