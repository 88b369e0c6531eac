package com.brarevia.mobilehospital.host;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The host's part: Robolectric's network info has no type name, which a device always gives ("WIFI", "MOBILE");
 * the app's proxy detection reads it. Named in robolectric.properties, so every test has it.
 */
@Implements(NetworkInfo.class)
public class NetworkTypeNameShadow extends ShadowNetworkInfo {
	@Implementation
	protected String getTypeName() {
		// Every type other than Wi-Fi reports as MOBILE.
		return getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
	}
}
