/*
 * Handler for ShopNavigationActivity's delayed messages; every message, including the one posted
 * from onResume, is only logged.
 */
package com.brarevia.mobilehospital.ui.navigation;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class ShopNavigationHandler extends Handler {

	final ShopNavigationActivity activity;

	ShopNavigationHandler(ShopNavigationActivity activity) {
		this.activity = activity;
	}

	@Override 
    public final void handleMessage(Message msg) {
		Log.d("ShopNavigationActivity", "==handler handle");
    }
}
