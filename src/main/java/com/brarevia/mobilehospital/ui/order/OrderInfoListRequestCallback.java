/*
 * Handles the reply to the order list request. Each of the three outcomes dismisses the progress,
 * and failures show a fixed toast. A DepartmentListBean reply fills the adapter and then reacts to
 * its imageUrl code.
 */
package com.brarevia.mobilehospital.ui.order;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.DepartmentListBean;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.DialogUtils;

final class OrderInfoListRequestCallback implements ResultCallback {

	final OrderInfoListActivity activity;
	
	OrderInfoListRequestCallback(OrderInfoListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onFailure() {
		Log.d("OrderInfoListActivity", "onConnectFailed");
		activity.dismissProgress();
		activity.showToast(R.string.net_connect_failed);
	}

	@Override
	public final void onSuccess(Object pData) {
		Log.d("OrderInfoListActivity", "onSucceed");
		activity.dismissProgress();
		if (pData instanceof DepartmentListBean) {
			// The list is hidden while the adapter gets the new items and is shown again
			// afterwards.
			activity.orderList.setVisibility(View.GONE);
			DepartmentListBean orderInfoListBean = (DepartmentListBean) pData;
			// Items are set before imageUrl is checked, so every code still shows what the reply
			// carried.
			activity.adapter.setItems(orderInfoListBean.departments);
			activity.orderList.setVisibility(View.VISIBLE);
			// "2" with no departments adds a no-data dialog, "0" toasts that ordering is not
			// possible, and any other code adds nothing.
			if ("2".equals(orderInfoListBean.imageUrl)) {

				if (orderInfoListBean.departments.isEmpty()) {
					DialogUtils.getInstance();
					DialogUtils.createNoDataDialog(activity).show();
				}
			} else if ("0".equals(orderInfoListBean.imageUrl)) {
				Toast.makeText(activity, R.string.can_not_order, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public final void onComplete() {
		Log.d("OrderInfoListActivity", "onParseFailed");
		activity.dismissProgress();
		activity.showToast(R.string.parse_data_failed);
	}
}
