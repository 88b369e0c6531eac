/*
 * Opens MedicineDetailActivity for a tapped row of MedicineInfoListActivity's list, using the Bill
 * that infoAdapter holds at that position.
 */
package com.brarevia.mobilehospital.ui.health.medicine;

import android.content.ActivityNotFoundException;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.Bill;

final class InfoListItemClickListener implements AdapterView.OnItemClickListener {
	final MedicineInfoListActivity activity;

	InfoListItemClickListener(MedicineInfoListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			Bill medicineRecord = (Bill) activity.infoAdapter.getItem(position);
			// The Bill's amount field becomes the detail title and its billNo the medicine id; an
			// empty billNo makes MedicineDetailActivity throw in its onCreate.
			MedicineDetailActivity.start(activity, medicineRecord.amount, medicineRecord.billNo);
		} catch (ActivityNotFoundException e) {
			Log.e("", "no match activity:MedicineInfoListActivity");
		}
	}
}
