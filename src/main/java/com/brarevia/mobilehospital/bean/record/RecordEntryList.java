/*
 * BaseRecord holding a raw entries list with a typed accessor for one element.
 */
package com.brarevia.mobilehospital.bean.record;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;
import java.util.List;

public final class RecordEntryList
    extends BaseRecord {

    // Data members.
	public List entries = new ArrayList();

	// Methods.
    public final RecordEntry getEntry(Integer index) {
        // The Integer is unboxed, so null throws NullPointerException; a bad index throws
        // IndexOutOfBoundsException.
        return (RecordEntry) entries.get(index);
    }
}
