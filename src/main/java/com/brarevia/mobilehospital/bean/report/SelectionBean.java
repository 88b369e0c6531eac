/*
 * Holds items as a raw ArrayList that starts empty; setItems swaps in the caller's list by
 * reference, which may also be null.
 */
package com.brarevia.mobilehospital.bean.report;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;

public final class SelectionBean extends BaseRecord {
	private ArrayList items = new ArrayList();

	public final ArrayList getItems() {
		return items;
	}
	
	public final void setItems(ArrayList items) {
		this.items = items;
	}
}
