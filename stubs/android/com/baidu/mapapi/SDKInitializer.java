// Stand-in for the Baidu map SDK (com.baidu.mapapi): SDK start-up. The real SDK checks the
// app key and loads its native engine; the map stand-ins need neither, so it does nothing.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

	public static void initialize(Context ctx) {
	}
}
