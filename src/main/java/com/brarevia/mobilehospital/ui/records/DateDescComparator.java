/*
 * Orders RecordEntry objects newest first by parsing each label as a yyyy-MM-dd date;
 * OutpatientRecordCallback sorts its entries with it.
 */
package com.brarevia.mobilehospital.ui.records;

import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.record.RecordEntry;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

final class DateDescComparator implements Comparator {
	
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
    private int compareDates(RecordEntry obj1, RecordEntry obj2) {
    	// Null entries, empty labels and, below, labels that fail to parse all compare as equal
    	// (0), which leaves such pairs unordered.
    	if(obj1 == null || obj2 == null || TextUtils.isEmpty(obj1.label) || TextUtils.isEmpty(obj2.label)) {
    		return 0;
    	}
    	try {
    		Date date1 = dateFormat.parse(obj1.label);
    		Date date2 = dateFormat.parse(obj2.label);
	        // The arguments are swapped, so a later lhs date gives a negative result and sorts
	        // first.
	        return date2.compareTo(date1);
    	} catch(Exception e) {
    		return 0;
    	}
    }

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareDates((RecordEntry)lhs, (RecordEntry)rhs);
	}
}
