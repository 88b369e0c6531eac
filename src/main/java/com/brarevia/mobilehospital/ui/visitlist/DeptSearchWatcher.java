/*
 * Starts a new background DeptSearchTask after every edit of the search text. The task returns its
 * results through the activity's handler and never touches the list directly; only
 * afterTextChanged does any work.
 */
package com.brarevia.mobilehospital.ui.visitlist;

import android.text.Editable;
import android.text.TextWatcher;

final class DeptSearchWatcher implements TextWatcher {

	final ExpertDeptListActivity activity;
	
	DeptSearchWatcher(ExpertDeptListActivity activity) {
		this.activity = activity;
	}
	public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	public final void afterTextChanged(Editable text) {
		// One thread is started per edit. The live Editable is passed, so the task reads whatever
		// the text holds at the moment it runs.
		new Thread(new DeptSearchTask(this, text)).start();
	}

}
