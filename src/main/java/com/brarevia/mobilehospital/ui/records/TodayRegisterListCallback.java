/*
 * Fills the recordAdapter of TodayRegsterRecordListActivity from the register-list response. Each
 * callback dismisses the activity's progress first. onSuccess reads a ReportListBean and treats an
 * imageUrl of "1" as success; onFailure shows a connection-failure toast and onComplete a
 * parse-failure one.
 */
package com.brarevia.mobilehospital.ui.records;

import android.util.Log;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.patient.MedicalRecordBean;
import com.brarevia.mobilehospital.bean.patient.ReportListBean;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;
import com.brarevia.mobilehospital.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

final class TodayRegisterListCallback implements ResultCallback {

    final TodayRegsterRecordListActivity activity;

    TodayRegisterListCallback(TodayRegsterRecordListActivity todayregsterrecordlistactivity)
    {
        activity = todayregsterrecordlistactivity;
    }

    public final void onFailure()
    {
        Log.d("TAG", "onConnectFailed");
        activity.dismissProgress();
        Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_SHORT).show();
    }

    public final void onSuccess(Object results)
    {
        activity.dismissProgress();
        ReportListBean records = (ReportListBean)results;
        if("1".equals(records.imageUrl)) {
        	ArrayList<MedicalRecordBean> list = new ArrayList<MedicalRecordBean>();
            // Filtering removes entries from this copy while iterating the response's own list, so
            // the loop never changes the collection it walks.
            list.addAll(records.reports);
            // keep only records whose name contains "ZSSB"
            for(MedicalRecordBean bean : (List<MedicalRecordBean>) records.reports){
            	if(!bean.getName().contains("ZSSB")){
            		list.remove(bean);
            	}
            }
          
            activity.recordAdapter.setItems(list);
            // The dialog checks the unfiltered reports, so a response whose reports are all
            // removed shows an empty list without the dialog.
            if(records.reports.isEmpty()) {
            		DialogUtils.getInstance();
            		DialogUtils.createNoRecordDialog(activity).show();
            }
        } else {
            // On any other status the adapter falls back to the activity's existing records, and
            // the extra field is printed and mapped to a toast message.
            activity.recordAdapter.setItems(activity.records);
            System.out.println(records.extra);
            Toast.makeText(activity, ErrorMessages.getErrorMessage(records.extra), Toast.LENGTH_SHORT).show();
        }
    }

    public final void onComplete()
    {
        Log.d("TAG", "onParseFailed");
        activity.dismissProgress();
        Toast.makeText(activity, "onParseFailed", Toast.LENGTH_SHORT).show();
    }
}
