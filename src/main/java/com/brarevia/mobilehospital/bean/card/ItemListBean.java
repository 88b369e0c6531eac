/*
 * Holds a raw ArrayList that starts empty; getItems returns that same list, so callers fill and
 * read it in place.
 */
package com.brarevia.mobilehospital.bean.card;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;

public final class ItemListBean extends BaseRecord {
	private ArrayList items = new ArrayList();

	public final ArrayList getItems() {
		return items;
	}
}
