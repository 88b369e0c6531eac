/*
 * Applies department search results to the list on this handler's looper thread, because
 * DeptSearchTask posts from a background thread. What 1 shows the filtered list in obj, what 2
 * restores the full depts list, and any other value is ignored.
 */
package com.brarevia.mobilehospital.ui.visitlist;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class DeptListHandler extends Handler {

	final ExpertDeptListActivity activity;

	DeptListHandler(ExpertDeptListActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				activity.deptAdapter.setItems((ArrayList) msg.obj);
				break;
			case 2:
				activity.deptAdapter.setItems(activity.depts);
				break;
		}
	}
}
