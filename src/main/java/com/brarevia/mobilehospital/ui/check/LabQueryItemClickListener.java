/*
 * Opens LabDetailActivity for the tapped Visit. It passes the visit's shortened diagnosis together
 * with its doctor name, department and status.
 */
package com.brarevia.mobilehospital.ui.check;

import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.visit.Visit;

final class LabQueryItemClickListener implements AdapterView.OnItemClickListener {
    final LabQureyListActivity activity;

    LabQueryItemClickListener(LabQureyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Visit info = (Visit)activity.adapter.getItems().get(position);
        // The diagnosis is cut to at most 10 characters. For a 25-character value, substring(0,
        // 10) is taken; for a 6-character value, the whole string is passed.
        LabDetailActivity.start(activity, 
        		info.diagnosis.substring(0, 
        				(10 >= info.diagnosis.length() ? info.diagnosis.length() : 10)), 
        		info.doctorName, info.department, info.status);
    }
}
