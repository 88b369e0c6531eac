/*
 * Handles the inventory query result for InventoryActivity. Every outcome closes the loading
 * dialog, failure and onComplete each show a toast, and a FavoriteList with status "0" replaces
 * the adapter's items.
 */
package com.brarevia.mobilehospital.ui.leavehospital;

import android.widget.Toast;

import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.bean.FavoriteList;
import com.brarevia.mobilehospital.component.network.ResultCallback;

final class InventoryCallback implements ResultCallback {

	final InventoryActivity activity;

	InventoryCallback(InventoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure() {
		activity.dismissLoading();
		Toast.makeText(activity,	R.string.net_connect_failed, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void onSuccess(Object result) {
		activity.dismissLoading();
		// Results of any other type, or with a status other than "0", leave the list unchanged and
		// show no message.
		if (result != null && result instanceof FavoriteList) {
			activity.inventory = (FavoriteList) result;
			if("0".equals(activity.inventory.status)){
				if (activity.inventory.getFavorites().size() == 0) {
					Toast.makeText(activity, R.string.data_is_empty,Toast.LENGTH_SHORT).show();
				}
				// An empty list is still set after the toast, which clears the earlier rows.
				activity.adapter.setItems(activity.inventory.getFavorites());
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
