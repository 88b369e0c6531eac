/*
 * BaseRecord wrapping a private raw records list created empty per instance; getRecords returns
 * that same list, so adding through it changes this record.
 */
package com.brarevia.mobilehospital.bean.visit.detail;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;

public final class DetailRecordList
    extends BaseRecord {

    // Data members.
    private ArrayList records;

    {
        records = new ArrayList();
    }

    public DetailRecordList() {
    }

    public final ArrayList getRecords() {
        return records;
    }
}
