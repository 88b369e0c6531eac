/*
 * Receives the outcome of the outpatient record request for OutpatientRecordActivity. Each path
 * first dismisses the activity's progress dialog. onSuccess stores the parsed RecordEntryList on
 * the activity and branches on its status, while onFailure and onComplete show connection-failure
 * and parse-failure toasts.
 */
package com.brarevia.mobilehospital.ui.records;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.record.RecordEntryList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Collections;

final class OutpatientRecordCallback implements ResultCallback {

	final OutpatientRecordActivity activity;
	
	OutpatientRecordCallback(OutpatientRecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure() {
	     Log.d("TAG", "onConnectFailed");
	     OutpatientRecordActivity.dismissProgressDialog(activity);
	     Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onSuccess(Object result) {
            OutpatientRecordActivity.dismissProgressDialog(activity);
            activity.recordList = (RecordEntryList) result;
            // With status "1", the entries are sorted newest first with DateDescComparator before
            // they are handed to the adapter.
            if(activity.recordList.status != null && activity.recordList.status.equals("1")) {
                Collections.sort(activity.recordList.entries, new DateDescComparator());
                activity.adapter.setItems((ArrayList) activity.recordList.entries);
            } else if(activity.recordList.status != null && "2".equals(activity.recordList.status)) {
                activity.adapter.setItems((ArrayList) activity.recordList.entries);
                DialogUtils.getInstance();
                DialogUtils.createNoRecordDialog(activity).show();
            } else {
                Toast.makeText(activity,
                        ErrorMessages.getErrorMessage(activity.recordList.extra), Toast.LENGTH_SHORT).show();
            }
	}

	@Override
	public void onComplete() {
	     Log.d("TAG", "onParseFailed");
	     OutpatientRecordActivity.dismissProgressDialog(activity);
	     Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_SHORT).show();
	}
}
