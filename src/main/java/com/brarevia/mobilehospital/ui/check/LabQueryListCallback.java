/*
 * Receives the lab visit list query for LabQureyListActivity. All callbacks dismiss the progress
 * dialog first, and connect and parse failures show toasts. A ClinicInfo with status "0" has its
 * doctors list sorted with the activity's sortComparator and loaded into the adapter. A data-empty
 * toast follows when that list is empty.
 */
package com.brarevia.mobilehospital.ui.check;

import android.text.TextUtils;
import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.visit.ClinicInfo;
import com.brarevia.mobilehospital.component.ErrorMessages;
import com.brarevia.mobilehospital.component.network.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;

final class LabQueryListCallback implements ResultCallback {
    final LabQureyListActivity activity;

    LabQueryListCallback(LabQureyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        activity.dismissProgressDialog();
        Toast.makeText(activity, R.string.net_connect_failed,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object result) {
        activity.dismissProgressDialog();
        if (result instanceof ClinicInfo) {
            ClinicInfo doctorInfo = (ClinicInfo) result;
            if (null != doctorInfo) {
                if ("0".equals(doctorInfo.status)) {
                    // The sort works in place on the reply's own list, so entries are already
                    // ordered when setItems receives them.
                    Collections.sort(doctorInfo.doctors, activity.sortComparator);
                    // The raw ArrayList cast requires doctors to be an ArrayList at runtime.
                    activity.adapter.setItems((ArrayList) doctorInfo.doctors);
                    if (doctorInfo.doctors.isEmpty()) 
                    {
                    	Toast.makeText(activity, activity.getResources()
        					.getString(R.string.data_is_empty),Toast.LENGTH_SHORT).show();
    				}                        
                } else {
                    // On a status other than "0", the message key is taken from title. Nothing is
                    // shown when title is empty, so such an error reply passes without any
                    // message.
                    if (!TextUtils.isEmpty(doctorInfo.title)) {
                        Toast.makeText(activity,
                                ErrorMessages.getErrorMessage(doctorInfo.title),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }

    }

    @Override
    public final void onComplete() {
        activity.dismissProgressDialog();
        Toast.makeText(activity, R.string.parse_data_failed,
                Toast.LENGTH_SHORT).show();
    }
}
