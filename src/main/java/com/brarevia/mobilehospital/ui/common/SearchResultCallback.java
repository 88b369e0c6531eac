/*
 * Reports the outcome of the department search request on the SearchResultListActivity that owns
 * it. Every callback first dismisses that activity's progress dialog. A connection failure and
 * onComplete each show a toast from a string resource. A ScheduleListBean result either fills the
 * activity's list adapter or shows a mapped error message; other result types are ignored.
 */
package com.brarevia.mobilehospital.ui.common;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.ScheduleListBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.DialogUtils;

/**
 * 搜索结果回调方法
 *
 */
final class SearchResultCallback implements ResultCallback {
	final SearchResultListActivity activity;
	SearchResultCallback(SearchResultListActivity act) {
		activity = act;
	}
	
	@Override
	public final void onFailure() {
		Log.d("SearchResultListActivity", "onConnectFailed");
		activity.dismissProgress();
		activity.showToast(R.string.net_connect_failed);
	}
	@Override
	public final void onSuccess(Object result) {
		Log.d("SearchResultListActivity", "onSucceed");
		activity.dismissProgress();
		if (result instanceof ScheduleListBean) {
			ScheduleListBean resultInfo = (ScheduleListBean)result;
			
			// The status flag arrives in imageUrl, and only the exact string "1" counts as
			// success; a null flag goes to the error branch, which looks up the message from the
			// bean's extra field.
			if ("1".equals(resultInfo.imageUrl)) {    //查询成功
				activity.resultAdapter.setItems(resultInfo.schedules);
				
				// An empty schedule list still replaces the adapter items, and the dialog is shown
				// on top of the now empty list.
				if (resultInfo.schedules.isEmpty()) {
					DialogUtils.getInstance();
					DialogUtils.createEmptyResultDialog(activity).show();
				}				
			} else {
				// 查询失败						
				Toast.makeText(activity.getApplicationContext(), ErrorMessages.getErrorMessage(resultInfo.extra), Toast.LENGTH_SHORT).show();
			}
		}
	}
	@Override
	public final void onComplete() {
		// This path is logged and reported as a parse failure, not as a normal completion.
		Log.d("SearchResultListActivity", "onParseFailed");
		activity.dismissProgress();
		activity.showToast(R.string.parse_data_failed);
	}
}
