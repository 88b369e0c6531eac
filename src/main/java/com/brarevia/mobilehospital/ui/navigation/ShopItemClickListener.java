/*
 * Opens shop navigation for the tapped row, passing the row's phone field as the shop address
 * extra.
 */
package com.brarevia.mobilehospital.ui.navigation;

import android.content.ActivityNotFoundException;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.brarevia.mobilehospital.bean.ClinicInfo;

final class ShopItemClickListener implements AdapterView.OnItemClickListener {
	
	final ShopListActivity activity;
	
	ShopItemClickListener(ShopListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
	    try {
	        ClinicInfo clinic = (ClinicInfo) activity.adapter.getItem(position);
	        ShopNavigationActivity.start(activity, clinic.phone);
	    } catch (ActivityNotFoundException e) {
	        Log.e("", "no match activity:MedicineInfoListActivity");
	    }
	}
}
