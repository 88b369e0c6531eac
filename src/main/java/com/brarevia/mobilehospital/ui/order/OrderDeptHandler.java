/*
 * Applies search results to the department list adapter: message 1 carries a filtered department
 * list to show, and message 2 restores the full list held by the activity.
 */
package com.brarevia.mobilehospital.ui.order;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import com.brarevia.mobilehospital.bean.patient.DeptInfo;

final class OrderDeptHandler extends Handler {

	final OrderDeptListActivity activity;

    OrderDeptHandler(OrderDeptListActivity activity) {
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
	@Override
    public final void handleMessage(Message msg) {

        if (msg.what == 1) {
            // The cast is unchecked, so the sender must put an ArrayList of DeptInfo in obj.
            activity.adapter.setItems((ArrayList<DeptInfo>) msg.obj);

        } else if (msg.what == 2) {
            activity.adapter.setItems(activity.list);
        }
    }
}
