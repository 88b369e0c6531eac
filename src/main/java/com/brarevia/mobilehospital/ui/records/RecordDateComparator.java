/*
 * Orders RecordItem objects by the date held in their name field, parsed as yyyy-MM-dd, for the
 * in-hospital record sort.
 */
package com.brarevia.mobilehospital.ui.records;

import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.record.RecordItem;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

final class RecordDateComparator implements Comparator {
	
	final InhospitalRecordCallback callback;
	/**
	 * SimpleDateFormat is not thread-safe, so each comparator keeps its own instance.
	 */
	SimpleDateFormat  dateFormat;
	
	RecordDateComparator( InhospitalRecordCallback callback ){
		this.callback = callback;
		this.dateFormat  =  new SimpleDateFormat("yyyy-MM-dd"); 
		
	}
    
	// Newest date first; unparsable or missing dates compare as equal
	private  int compareRecords( RecordItem one, RecordItem other){
		if(one == null || other == null)
			return 0;
		if( TextUtils.isEmpty(one.name) || TextUtils.isEmpty(other.name))
			return 0;
		try{
			Date otherDate = dateFormat.parse(other.name);
			Date oneDate = dateFormat.parse(one.name);
			// Comparing other against one reverses the natural order, so a later date returns a
			// negative value and sorts first.
			return  otherDate.compareTo(oneDate);
		}catch(Exception e){
			
		}
		
		return 0;
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		return compareRecords((RecordItem)lhs, (RecordItem) rhs);
	}

}
