// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// makes marker images.
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
	private BitmapDescriptorFactory() {
	}

	public static BitmapDescriptor fromResource(int resourceId) {
		return new BitmapDescriptor(resourceId);
	}
}
