/*
 * BaseRecord holding a raw items list with a typed accessor for one element.
 */
package com.brarevia.mobilehospital.bean.record;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;
import java.util.List;

public final class RecordItemList
    extends BaseRecord {

    // Data members.
	public List items = new ArrayList();

	// Methods.
    public final RecordItem getItem(Integer index) {
        // Unboxing a null index throws NullPointerException, and an element that is not a
        // RecordItem throws ClassCastException.
        return (RecordItem) items.get(index);
    }
}
