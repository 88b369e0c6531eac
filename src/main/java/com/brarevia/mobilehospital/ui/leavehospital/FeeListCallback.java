/*
 * Turns the fee list response into the rows shown on the leave-hospital detail screen. On a "0"
 * status the items are sorted with FeeItemComparator and copied into a new list. A subtotal row is
 * inserted after each run of equal types; it is marked by an empty address and holds the group's
 * sum in zipCode. LeaveInfoListAdapter draws those rows with the total layout. Any other status
 * only dismisses the loading indicator.
 */
package com.brarevia.mobilehospital.ui.leavehospital;

import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.AppointmentList;
import com.brarevia.mobilehospital.bean.PatientInfo;
import com.brarevia.mobilehospital.component.network.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class FeeListCallback implements ResultCallback {
    final LeaveHospitalDetailActivity activity;

    FeeListCallback(LeaveHospitalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure() {
        activity.dismissLoading();
        Toast.makeText(activity, R.string.net_connect_failed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(Object result) {
        activity.dismissLoading();
        if (result != null && result instanceof AppointmentList) {
            AppointmentList appointmentList = (AppointmentList) result;
            if("0".equals(appointmentList.status)) {
            	// Sorting the response's own list before the copy gives both lists the same order,
            	// so positions in the loop line up with positions in appos.
            	Collections.sort(appointmentList.getAppointments(), new FeeItemComparator(this));
            	// i is the insert position in appos. It grows once per source item and once more
            	// per inserted subtotal row.
            	int i = 0;
            	ArrayList<PatientInfo> appos = new ArrayList<PatientInfo>();
            	appos.addAll(appointmentList.getAppointments());
            	PatientInfo newItem = null;
            	// Status "0" with an empty list has no first element, so tmp starts empty.
            	String tmp = appointmentList.getAppointments().isEmpty() ? "" : ((PatientInfo) appointmentList.getAppointments().get(0)).getAddress();
            	String sum = "0";
            	// Insert a subtotal row after each group of items sharing the same type
            	for (PatientInfo item : (List<PatientInfo>) appointmentList.getAppointments()) {
            		i++;
					if(tmp.equals(item.getAddress())) {
						// Each amount is parsed from zipCode and the sum is reformatted to two
						// decimals, e.g. "0" plus "12.5" gives "12.50". Locale.US keeps the dot as
						// the decimal mark, so Double.valueOf can parse the sum again.
						sum = String.format(Locale.US, "%.2f", Double.valueOf(sum) + Double.valueOf(item.getZipCode()));
					}else {
						tmp = item.getAddress();
						newItem = new PatientInfo();
						newItem.setAddress("");
						newItem.setZipCode(sum);
						// The finished group's sum goes in just before the current item. For types
						// B then A with amounts 3 and 5, the sum is "3.00" at A, so the row lands
						// at index 1, giving B, total, A. The sum then restarts at "5.00" and i
						// becomes 3.
						appos.add(i-1, newItem);
						sum = String.format(Locale.US, "%.2f", Double.valueOf(item.getZipCode()));
						i++;
					}
				}
            	// The loop never closes the last group, so its subtotal is appended here. i is
            	// zero only for an empty list.
            	if(i!=0) {
            		newItem = new PatientInfo();
					newItem.setAddress("");
					newItem.setZipCode(sum);
					appos.add(i, newItem);
            	}
            	activity.adapter.setItems(appos);
                activity.adapter.notifyDataSetChanged();
            }
        }
	}

	@Override
	public final void onComplete() {
        activity.dismissLoading();
        Toast.makeText(activity, R.string.parse_data_failed, Toast.LENGTH_SHORT).show();
    }

}
