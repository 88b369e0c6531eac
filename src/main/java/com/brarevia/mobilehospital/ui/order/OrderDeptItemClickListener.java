/*
 * Stores the tapped department on the activity and opens the type dialog for that department's
 * reserveClassId.
 */
package com.brarevia.mobilehospital.ui.order;

import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.patient.DeptInfo;

final class OrderDeptItemClickListener implements AdapterView.OnItemClickListener {

	final OrderDeptListActivity activity;

    OrderDeptItemClickListener(OrderDeptListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Kept in an activity field, so the choice stays available after this click returns.
        activity.deptInfo = (DeptInfo) activity.adapter.getItem(position);
        OrderDeptListActivity.showTypeDialog(activity, activity.deptInfo.reserveClassId);
    }
}
