/*
 * Receives the outcome of the cardiogram record query and updates CardiogramCheckUI. Every
 * callback first dismisses the loading indicator. A network failure shows a connect-failed toast,
 * and onComplete shows the parse-failure toast. A DetailRecordList with status "0" is sorted with
 * the screen's comparator and handed to its adapter.
 */
package com.brarevia.mobilehospital.ui.check;

import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.visit.detail.DetailRecordList;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.DialogUtils;

import java.util.Collections;

final class CardiogramCheckCallback implements ResultCallback {
	final CardiogramCheckUI ui;

	CardiogramCheckCallback(CardiogramCheckUI ui) {
		this.ui = ui;
	}

	@Override
	public final void onFailure() {
	    ui.dismissLoading();
	    Toast.makeText(ui, R.string.net_connect_failed, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(Object result) {
		ui.dismissLoading();
	    // Results that are null or of any other type are dropped once the loading indicator is
	    // gone.
	    if (null != result && result instanceof DetailRecordList) {
	        DetailRecordList reports = (DetailRecordList) result;
	        
	        if ("0".equals(reports.status)) {
	            // The sort works in place on the reply's own list before setItems, so the adapter
	            // receives entries already ordered by date.
	            Collections.sort(reports.getRecords(), ui.comparator);
	            ui.adapter.setItems(reports.getRecords());
	            // 判断数据为空，提示
	            if (reports.getRecords().isEmpty()) 
	            {
	            	DialogUtils.getInstance();
					DialogUtils.createNoDataDialog(ui).show();
				}
	        } else {
	            // Any status other than "0" is mapped through ErrorMessages to a user-facing text.
	            Toast.makeText(ui, 
	                    ErrorMessages.getErrorMessage(reports.status), 
	                    Toast.LENGTH_SHORT).show();
	        }
	    }
	}

	@Override
	public final void onComplete() {
        ui.dismissLoading();
        Toast.makeText(ui, R.string.parse_data_failed, Toast.LENGTH_SHORT)
                .show();
	}
}
