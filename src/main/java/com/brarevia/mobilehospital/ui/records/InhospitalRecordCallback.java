/*
 * Handles the in-hospital record query for its activity. The parsed list is stored on the
 * activity, and by status code it is shown newest-first, reported as empty, or turned into an
 * error toast. Every path first hides the loading indicator.
 */
package com.brarevia.mobilehospital.ui.records;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.record.RecordItemList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;

final class InhospitalRecordCallback implements ResultCallback {
	
	final InhospitalRecordActivity activity;
	
	InhospitalRecordCallback( InhospitalRecordActivity act ){
		this.activity = act;
	}

	@Override
	public final void onFailure() {
        Log.d("TAG", "onConnectFailed");
        this.activity.dismissLoading();
        Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public final void onSuccess(Object result) {
		activity.dismissLoading();
		// The result is stored before any status check, so the activity keeps the last response
		// even when that response reports a failure.
		activity.records = (RecordItemList) result;
		// A null result skips every branch below.
		if((null != activity.records) && (null != activity.records.status)&&(activity.records.status.equals("1"))){
			// Sorts the items in place by date, newest first, before handing them to the adapter.
			Collections.sort(activity.records.items, new RecordDateComparator(this));
			activity.adapter.setItems((ArrayList)activity.records.items);
		}else if((null != activity.records) && (null != activity.records.status)&& ("2".equals(activity.records.status))){
			DialogUtils.getInstance();
			DialogUtils.createNoDataDialog(activity).show();
		}else if( null != activity.records){
			Toast.makeText(activity, ErrorMessages.getErrorMessage(activity.records.extra),Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void onComplete() {
        Log.d("TAG", "onParseFailed");
        this.activity.dismissLoading();
        Toast.makeText(activity, R.string.parse_data_failed,  Toast.LENGTH_SHORT).show();
	}

}
