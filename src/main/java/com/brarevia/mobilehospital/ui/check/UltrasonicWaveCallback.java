/*
 * Delivers the ultrasonic record query result to UltrasonicWaveCheckFragment. Each callback
 * dismisses the progress dialog first, and failures show toasts through the fragment's showToast.
 * A SummaryRecordList with status "0" is sorted with the fragment's sortComparator and loaded into
 * its adapter.
 */
package com.brarevia.mobilehospital.ui.check;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.visit.summary.SummaryRecordList;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.DialogUtils;

import java.util.Collections;

final class UltrasonicWaveCallback implements ResultCallback {

    final UltrasonicWaveCheckFragment fragment;

    UltrasonicWaveCallback(UltrasonicWaveCheckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure() {
        fragment.dismissProgressDialog();
        fragment.showToast(fragment.getString(R.string.net_connect_failed));
    }

    @Override
    public final void onSuccess(Object result) {
        fragment.dismissProgressDialog();
        if (null != result && result instanceof SummaryRecordList) {
            SummaryRecordList report = (SummaryRecordList) result;
            
            if ("0".equals(report.status)) {
                Collections.sort(report.getRecords(), fragment.sortComparator);
                fragment.adapter.setItems(report.getRecords());
                // 判断数据为空，提示
                if (report.getRecords().isEmpty() && fragment.isCurrentTab())  
                {
                	DialogUtils.getInstance();
					DialogUtils.createNoDataDialog(fragment.getActivity()).show();
				}
			}else 
			{
				// Any status other than "0" shows the same no-data dialog, without the current-tab
				// check.
				DialogUtils.getInstance();
				DialogUtils.createNoDataDialog(fragment.getActivity()).show();
			}
        }
    }

    @Override
    public final void onComplete() {
        fragment.dismissProgressDialog();
        fragment.showToast(fragment.getString(R.string.parse_data_failed));
    }

}
