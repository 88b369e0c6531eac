// Stand-in for the Baidu map SDK (com.baidu.mapapi): SDK start-up. The real SDK checks the
// app key and loads its native engine; here it only records the application context, which the
// map stand-ins may read.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	private static Context context;

	public static synchronized void initialize(Context ctx) {
		context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
	}

	public static synchronized boolean isInitialized() {
		return context != null;
	}

	public static synchronized Context getContext() {
		return context;
	}
}
