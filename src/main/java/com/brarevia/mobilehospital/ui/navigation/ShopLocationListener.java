package com.brarevia.mobilehospital.ui.navigation;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;

/**
 * One-shot location handler: the first non-null fix becomes the default position and starts
 * the route search to the shop.
 */
public final class ShopLocationListener implements BDLocationListener {
	
	final ShopNavigationActivity activity;
	
	public ShopLocationListener(ShopNavigationActivity shopNavigationActivity) {
		this.activity = shopNavigationActivity;
	}
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix is only logged; the client is not stopped and no route is searched.
		if (location == null) {
			Log.i("ShopNavigationActivity", "location is null");
		} else {
			if (location.getLocType() == BDLocation.TypeGpsLocation) {
				Log.i("ShopNavigationActivity", "getLocType:"+"TypeGpsLocation");
			} else if(location.getLocType() == BDLocation.TypeNetWorkLocation) {
				Log.i("ShopNavigationActivity", "getLocType:"+"TypeNetWorkLocation");
			}
			Log.i("ShopNavigationActivity", "lon :"+location.getLongitude()+"=== lat:"+location.getLatitude());
			// Stopping after the first fix means later fixes do not search again.
			if (activity.locationClient !=null && activity.locationClient.isStarted()) {
				activity.locationClient.stop();
			}
			activity.defaultLatLng = new LatLng(location.getLatitude(), location.getLongitude());
			ShopNavigationActivity.searchRoute(activity);
		}
	}

}
