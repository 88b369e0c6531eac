/*
 * Network result callback for the ultrasonic detail screen. Each of its three outcomes first
 * dismisses the screen's progress dialog. A failure or a completion call shows a short toast,
 * while a success either hands a summary record to the screen or reports its status code.
 */
package com.brarevia.mobilehospital.ui.check;

import android.text.TextUtils;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.visit.detail.DetailRecord;
import com.brarevia.mobilehospital.bean.visit.summary.SummaryRecord;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class UltrasonicWaveCallback2 implements ResultCallback{
	final UltrasonicWaveDetailUI ui;
	
	UltrasonicWaveCallback2(UltrasonicWaveDetailUI ui)
	{
		this.ui = ui;
	}
	@Override
	public final void onFailure() {
		ui.dismissProgressDialog();
		Toast.makeText(ui, R.string.net_connect_failed, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(Object obj) {
		ui.dismissProgressDialog();
		// A result that is null or not a SummaryRecord is dropped without any message once the
		// dialog is closed.
		if (null != obj && obj instanceof SummaryRecord) {
			SummaryRecord mSummaryRecord = (SummaryRecord)obj;
			// Status "0" means the record is shown. Any other non-empty status is turned into a
			// message by ErrorMessages, and a null or empty status shows nothing at all.
			if ("0".equals(mSummaryRecord.status)) {
				ui.showDetail(mSummaryRecord);
			}else if(!TextUtils.isEmpty(mSummaryRecord.status))
			{
				Toast.makeText(ui, ErrorMessages.getErrorMessage(mSummaryRecord.status),Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public final void onComplete() {
		ui.dismissProgressDialog();
		Toast.makeText(ui, R.string.parse_data_failed, Toast.LENGTH_SHORT).show();
	}
	

}
