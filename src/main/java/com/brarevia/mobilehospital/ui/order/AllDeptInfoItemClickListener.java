/*
 * Handles a tap on a department row: stores the tapped item in the activity's deptInfo field and
 * opens the activity's type dialog with that item's address.
 */
package com.brarevia.mobilehospital.ui.order;

import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.patient.PatientInfo;

final class AllDeptInfoItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {

    final AllDeptInfoListActivity activity;

    AllDeptInfoItemClickListener(final AllDeptInfoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
            final int position, final long id) {
        // The row is resolved through the adapter by its position, then kept on the activity as
        // well as passed to the dialog.
        activity.deptInfo = (PatientInfo) activity.adapter.getItem(position);
        AllDeptInfoListActivity.showTypeDialog(activity, activity.deptInfo.getAddress());
    }
}
