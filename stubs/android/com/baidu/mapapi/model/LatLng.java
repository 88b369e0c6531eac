// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// a point in degrees (bd09ll).
package com.baidu.mapapi.model;

public class LatLng {
	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
