package com.brarevia.mobilehospital.ui.ordermeal;

import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class OrderMealChromeClient extends WebChromeClient {

	final OrderMealActivity activity;

	OrderMealChromeClient(OrderMealActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		Log.d(activity.TAG, "onGeolocationPermissionsShowPrompt - " + origin);
		callback.invoke(origin, true, false);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		Log.d(activity.TAG, "onProgressChanged - " + newProgress);
		activity.progressBar.setProgress(newProgress);
	}
}
