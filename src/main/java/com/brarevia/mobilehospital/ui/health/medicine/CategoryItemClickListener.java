/*
 * Opens the medicine list for a tapped category row, using the LoginInfo record that the
 * activity's categoryAdapter holds at that position.
 */
package com.brarevia.mobilehospital.ui.health.medicine;

import android.content.ActivityNotFoundException;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.LoginInfo;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
	final MedicineCategoryListActivity activity;

	CategoryItemClickListener(MedicineCategoryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			LoginInfo medicineCategoryRecord = (LoginInfo) activity.categoryAdapter.getItem(position);
			// The record's password field becomes the list title and its username field the
			// category id, which MedicineInfoListActivity requires to be non-empty.
			MedicineInfoListActivity.start(activity, medicineCategoryRecord.password, medicineCategoryRecord.username);
		} catch (ActivityNotFoundException e) {
			Log.e("", "no match activity:MedicineInfoListActivity");
		}
	}
}
