/*
 * Holds a raw ArrayList of records that starts empty; getRecords returns the live list for callers
 * to fill or read.
 */
package com.brarevia.mobilehospital.bean.group;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;

public final class RecordListBean extends BaseRecord {
	private ArrayList records = new ArrayList();

	public final ArrayList getRecords() {
		return records;
	}
}
