/*
 * Runs one department search off the UI thread and posts the outcome to the plane activity's
 * handler: code 1 with the matches when the trimmed text is non-empty, code 2 when it is empty.
 */
package com.brarevia.mobilehospital.ui.navigation;

import android.os.Message;
import android.text.Editable;

import com.brarevia.mobilehospital.bean.PatientCard;

import java.util.ArrayList;
import java.util.Iterator;

final class PlaneSearchTask implements Runnable {

	final SearchTextWatcher textWatcher;
	private final Editable text;

	PlaneSearchTask(SearchTextWatcher textWatcher, Editable text) {
		this.textWatcher = textWatcher;
		this.text = text;
	}

	@Override
	public final void run() {
		ArrayList<PatientCard> result = new ArrayList<PatientCard>();
		
		// Departments are loaded once into a static list that later searches reuse.
		if (PlaneNavigationActivity.departmentList == null) {
			PlaneNavigationActivity.departmentList = textWatcher.activity.loadDepartments();
		}
		
		String s1 = text.toString().trim();
		Message msg = Message.obtain();
		if (s1.length() > 0) {
		    PatientCard info;
		    for (Iterator iterator = PlaneNavigationActivity.departmentList.iterator(); iterator.hasNext();) {
		    	info = (PatientCard) iterator.next();
		        // A department matches when its phone field contains the trimmed text.
		        if (info.phone.contains(s1)) {
		            result.add(info);
		        }
		    }
		    
		    msg.what = 1;
		    msg.obj = result;
		} else {
			msg.what = 2;
		}
		textWatcher.activity.handler.sendMessage(msg);
	}
}
