/*
 * Receives geocoding results for the shop address. On success it stores the returned coordinate in
 * the activity's shopLatLng and asks the activity to show that point. A null or failed result only
 * raises a short toast. Reverse geocoding results are checked and then ignored.
 */
package com.brarevia.mobilehospital.ui.navigation;

import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.brarevia.mobilehospital.R;

final class GeoCodeResultListener implements OnGetGeoCoderResultListener {
	
	final ShopNavigationActivity activity;
	
	GeoCodeResultListener(ShopNavigationActivity shopNavigationActivity) {
		
		this.activity = shopNavigationActivity;
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity, R.string.shop_lat_lon_wrong,
					Toast.LENGTH_SHORT).show();
		}
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}
		// The coordinate is kept on the activity so that it outlives this callback and is the same
		// point passed to showShopLocation.
		activity.shopLatLng = result.getLocation();
		activity.showShopLocation(activity.shopLatLng);
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			return;
		}
	}

}
