/*
 * Opens MedicineDetailActivity for a tapped search result, passing the Bill's amount as the title
 * and its billNo as the medicine id.
 */
package com.brarevia.mobilehospital.ui.health.medicine;

import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.Bill;

final class SearchItemClickListener implements AdapterView.OnItemClickListener {
	final MedicineSearchActivity activity;

	SearchItemClickListener(MedicineSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bill medicine = (Bill) activity.adapter.getItem(position);
		MedicineDetailActivity.start(activity, medicine.amount, medicine.billNo);
	}
}
