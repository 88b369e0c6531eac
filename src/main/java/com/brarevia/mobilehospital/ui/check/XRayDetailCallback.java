/*
 * Handles the imaging detail query started by XRayDetailUI. Each callback first dismisses the
 * progress dialog. Failures show network or parse toasts, and a HistoryRecord with status "0" is
 * passed to showDetail.
 */
package com.brarevia.mobilehospital.ui.check;

import android.text.TextUtils;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.visit.history.HistoryRecord;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class XRayDetailCallback implements ResultCallback {
	final XRayDetailUI activity;

	XRayDetailCallback(XRayDetailUI activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
	    activity.dismissProgress();
		Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(Object result) {
	    activity.dismissProgress();
		if (result != null && result instanceof HistoryRecord) {
	        HistoryRecord item = (HistoryRecord) result;
	        
	        if ("0".equals(item.status)) {
	            activity.showDetail(item);
	        } else if (!TextUtils.isEmpty(item.status)){
	            Toast.makeText(activity, ErrorMessages.getErrorMessage(item.status), Toast.LENGTH_SHORT).show();
	        }
	    }
	}

    @Override
    public final void onComplete() {
        activity.dismissProgress();
        Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_SHORT)
                .show();
    }
}
