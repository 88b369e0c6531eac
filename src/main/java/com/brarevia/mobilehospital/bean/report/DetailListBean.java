/*
 * Holds items as a raw ArrayList that starts empty; getItems returns the live list to fill or read
 * in place.
 */
package com.brarevia.mobilehospital.bean.report;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;

public final class DetailListBean extends BaseRecord {
	private ArrayList items = new ArrayList();

	public final ArrayList getItems() {
		return items;
	}
}
