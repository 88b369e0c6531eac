/*
 * Chrome client for the meal-ordering page. It copies load progress onto the activity's
 * progressBar. It also turns each page request for location into an OK/Cancel dialog whose answer
 * goes back to WebView.
 */
package com.brarevia.mobilehospital.ui.ordermeal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class OrderMealChromeClient extends WebChromeClient {

	final OrderMealActivity activity;

	OrderMealChromeClient(OrderMealActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
		Log.d(activity.TAG, "onGeolocationPermissionsShowPrompt - " + origin);
		askLocation(activity, origin, callback);
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}

	/** Asks the user whether the page of this origin may use the location, and answers the callback. */
	public static void askLocation(Activity activity, final String origin, final GeolocationPermissions.Callback callback) {
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Location is allowed only for the OK button. The last argument, false, means the
				// choice is not retained, so the page is asked again on its next request.
				callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
			}
		};
		new AlertDialog.Builder(activity)
				.setMessage(origin + " 请求获取您的位置，是否允许？")
				.setPositiveButton(android.R.string.ok, answer)
				.setNegativeButton(android.R.string.cancel, answer)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						// Cancelling the dialog, for example with the back key, still sends an
						// answer, as a denial.
						callback.invoke(origin, false, false);
					}
				})
				.show();
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		Log.d(activity.TAG, "onProgressChanged - " + newProgress);
		// newProgress runs from 0 to 100 and is written straight to the bar.
		activity.progressBar.setProgress(newProgress);
	}
}
