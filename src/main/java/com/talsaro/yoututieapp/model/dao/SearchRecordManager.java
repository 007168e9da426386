/*
 * Keeps search records of all types in one FileStore list, with the newest at index 0, and filters
 * that list by type on read. Each add or clear loads the whole list, edits it and saves it back.
 */
package com.talsaro.yoututieapp.model.dao;

import com.talsaro.yoututieapp.bean.SearchRecordBean;
import com.talsaro.yoututieapp.model.cache.FileStore;

import java.util.ArrayList;
import java.util.List;

/**
 * The texts the user searched for, per search type, newest first, kept locally.
 */
public final class SearchRecordManager {

    private static final SearchRecordManager INSTANCE = new SearchRecordManager();

    private SearchRecordManager() {
    }

    public static SearchRecordManager getInstance() {
        return INSTANCE;
    }

    public List<SearchRecordBean> getRecords(String type) {
        List<SearchRecordBean> found = new ArrayList<SearchRecordBean>();
        for (SearchRecordBean record : FileStore.<SearchRecordBean>load("search_records")) {
            // type.equals puts the check on the argument side: a null type argument throws, while
            // a record with a null type is just skipped.
            if (type.equals(record.getType())) {
                found.add(record);
            }
        }
        return found;
    }

    public void addRecord(SearchRecordBean record) {
        List<SearchRecordBean> all = FileStore.load("search_records");
        // Inserting at 0 keeps the newest first; duplicates are kept, so repeating a search adds
        // another entry.
        all.add(0, record);
        FileStore.save("search_records", all);
    }

    /** Clears the records of one type. */
    public void clearRecords(String type) {
        List<SearchRecordBean> all = FileStore.load("search_records");
        // Walks backwards so a removal does not shift entries still to be checked; for types A, B,
        // A, clearing A removes index 2, then index 0, leaving B.
        for (int i = all.size() - 1; i >= 0; i--) {
            if (type.equals(all.get(i).getType())) {
                all.remove(i);
            }
        }
        FileStore.save("search_records", all);
    }
}
