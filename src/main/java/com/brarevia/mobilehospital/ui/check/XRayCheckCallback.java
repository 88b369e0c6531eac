/*
 * Network result callback for the X-ray list screen. Every outcome dismisses the progress dialog
 * first. On a success with status "0", the records are sorted with the screen's comparator and
 * handed to its adapter, and an empty list also opens a no-data dialog. Other statuses and
 * failures are reported as toasts.
 */
package com.brarevia.mobilehospital.ui.check;

import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.visit.history.HistoryRecordList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.DialogUtils;

import java.util.Collections;

/**
 * 
 * {回调接口}
 * 
 */
final class XRayCheckCallback implements ResultCallback {
	
	
	final XRayCheckUI ui;
	
	XRayCheckCallback(XRayCheckUI ui)
	{
		this.ui = ui;
	}

	@Override
	public final void onFailure() {
		ui.dismissProgressDialog();
		Toast.makeText(ui, R.string.net_connect_failed, Toast.LENGTH_SHORT)
				.show();
	}

	@Override
	public final void onSuccess(Object obj) {
		ui.dismissProgressDialog();
		if (null != obj && obj instanceof HistoryRecordList) {
			HistoryRecordList mRecordList = (HistoryRecordList) obj;
			if ("0".equals(mRecordList.status)) {
				// Sorting happens in place before setItems, so the adapter receives the list
				// already ordered by the screen's comparator.
				Collections.sort(mRecordList.getRecords(), ui.sortComparator);
				ui.adapter.setItems(mRecordList.getRecords());
				// The empty list is still handed to the adapter before the no-data dialog opens.
				if (mRecordList.getRecords().isEmpty()) {
					DialogUtils.getInstance();
					DialogUtils.createNoDataDialog(ui).show();
				}
			} else {
				Toast.makeText(ui,
						ErrorMessages.getErrorMessage(mRecordList.status),
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public final void onComplete() {
		ui.dismissProgressDialog();
		Toast.makeText(ui, R.string.parse_data_failed, Toast.LENGTH_SHORT)
				.show();
	}

}
