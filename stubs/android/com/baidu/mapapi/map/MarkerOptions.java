// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// a marker to add.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
	LatLng position;
	BitmapDescriptor icon;

	public MarkerOptions position(LatLng position) { this.position = position; return this; }
	public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }

	@Override
	Overlay newOverlay() {
		return new Marker(position, icon);
	}
}
