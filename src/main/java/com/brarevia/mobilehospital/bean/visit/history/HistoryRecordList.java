package com.brarevia.mobilehospital.bean.visit.history;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;

/**
 * The records list is created in the initializer and is never null.
 */
public final class HistoryRecordList
    extends BaseRecord {

    // Data members.
    private ArrayList records;

    {
        records = new ArrayList();
    }

    public HistoryRecordList() {
    }

    public final ArrayList getRecords() {
        // Returns the live list, so callers can modify it in place.
        return records;
    }
}
