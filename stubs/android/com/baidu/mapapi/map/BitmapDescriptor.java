// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// a marker image (the drawable resource id it came from).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
	final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
