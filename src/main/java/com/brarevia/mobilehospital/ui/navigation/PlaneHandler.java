/*
 * Applies department search results on the UI thread: message 1 hides the map and shows the
 * department list filled from the message's list, and message 2 shows the map again and hides the
 * list.
 */
package com.brarevia.mobilehospital.ui.navigation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.brarevia.mobilehospital.bean.PatientCard;

import java.util.ArrayList;

final class PlaneHandler extends Handler {

	final PlaneNavigationActivity activity;

	PlaneHandler(PlaneNavigationActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
        	activity.mapLayout.setVisibility(View.GONE);
        	activity.deptListView.setVisibility(View.VISIBLE);
        	// A null or empty result is replaced by a fresh empty list, so the adapter is cleared
        	// instead of keeping the previous matches.
        	if (msg.obj != null) {
            	ArrayList<PatientCard> list = (ArrayList<PatientCard>) msg.obj;
            	if (list != null && list.size() > 0) {
            		activity.departmentAdapter.setItems((ArrayList<PatientCard>) msg.obj);
            	} else {
            		activity.departmentAdapter.setItems(new ArrayList<PatientCard>());
            	}
        	} else {
        		activity.departmentAdapter.setItems(new ArrayList<PatientCard>());
        	}
        	
        } else if (msg.what == 2) {
        	activity.mapLayout.setVisibility(View.VISIBLE);
        	activity.deptListView.setVisibility(View.GONE);
        }
        // Runs for every message, including unknown codes.
        activity.departmentAdapter.notifyDataSetChanged();
    }
}
