/*
 * Orders X-ray history notes by the date held in their body text, newest first, with notes whose
 * body is empty placed before all dated ones.
 */
package com.brarevia.mobilehospital.ui.check;

import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.visit.history.HistoryNote;
import com.brarevia.mobilehospital.utils.DateUtils;

import java.util.Comparator;

/**
 * 
 * {排序}
 *
 */
final class XRayRecordComparator implements Comparator<HistoryNote>{
	
	
	final XRayCheckUI ui;
	
	XRayRecordComparator(XRayCheckUI ui)
	{
		this.ui = ui;
	}

	@Override
	public final int compare(HistoryNote lhs, HistoryNote rhs) {
		int finalResult = 0;
		if (TextUtils.isEmpty(lhs.getBody()) || TextUtils.isEmpty(rhs.getBody())) {
			// Empty bodies compare as smaller: empty against dated gives -1, dated against empty
			// gives 1, and two empties give 0.
			return TextUtils.isEmpty(lhs.getBody()) ? (TextUtils.isEmpty(rhs.getBody()) ? 0 : -1) : 1;
		}else {
			finalResult = DateUtils.parseDate(lhs.getBody()).compareTo(DateUtils.parseDate(rhs.getBody()));
			// Negating the date comparison reverses it, so a later date sorts earlier in the list.
			return (0-finalResult);
		}
	}

}
