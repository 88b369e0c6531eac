package com.brarevia.mobilehospital.ui.visitlist;

import android.os.Message;
import android.text.Editable;

import java.util.ArrayList;
import java.util.Iterator;

import com.brarevia.mobilehospital.bean.patient.DeptInfo;

final class DeptSearchTask implements Runnable {

	final DeptSearchWatcher watcher;
	private final Editable text;
	
	DeptSearchTask(DeptSearchWatcher watcher, Editable text) {
		this.watcher = watcher;
		this.text = text;
	}
	
	/**
	 * Runs off the UI thread and only reads depts; until depts is set, a keyword finds nothing.
	 * A blank or whitespace-only keyword sends what 2 to show the full list
	 * again. Matching is a case-sensitive substring test on departmentName.
	 */
	public final void run() {
		ArrayList items = new ArrayList();
		String keyword = text.toString().trim();
		Message msg = Message.obtain();
		if (keyword.length() > 0) {
			if (watcher.activity.depts != null) {
				Iterator deptIter = watcher.activity.depts.iterator();
				while (deptIter.hasNext()) {
					DeptInfo dept = (DeptInfo) deptIter.next();
					if (dept.departmentName.contains(keyword)) {
						items.add(dept);
					}
				}
			}
			msg.what = 1;
			msg.obj = items;
		} else {
			msg.what = 2;
		}
		watcher.activity.handler.sendMessage(msg);
	}
}
