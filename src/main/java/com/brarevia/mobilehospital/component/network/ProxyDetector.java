/*
 * Classifies the active network into a ProxyConfig. Wifi gives type 1 and mobile gives type 2,
 * upgraded to 3 with the system default host and port when a proxy host is set. No active network
 * or another network type leaves the type at 0.
 */
package com.brarevia.mobilehospital.component.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;

public final class ProxyDetector {

	public static ProxyConfig detectProxy(Context context) {
		ProxyConfig config = new ProxyConfig();
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null result here means no active network; the config is returned with type 0, never as
		// null.
		NetworkInfo ni = cm.getActiveNetworkInfo();

		if (ni != null) {
			String networkType = ni.getTypeName();
			if (networkType.equalsIgnoreCase("WIFI")) {
				config.setType(ProxyConfig.PROXY_TYPE_WIFI);
			}
			else if (networkType.equalsIgnoreCase("MOBILE")) {
				config.setType(ProxyConfig.PROXY_TYPE_MOBILE);
				// An empty or null host keeps PROXY_TYPE_MOBILE, which the request threads treat
				// as a direct connection.
				String proxyHost = Proxy.getDefaultHost();
				if (!TextUtils.isEmpty(proxyHost)) {
					config.setType(ProxyConfig.PROXY_TYPE_NET);
					config.setHost(proxyHost);
					config.setPort(Proxy.getDefaultPort());
				}
			}
		}

		return config;
	}
}
