// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// a change of the map status (a new centre, zoom or bounds; null parts stay as they are).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
	final LatLng target;
	final Float zoom;
	final LatLngBounds bounds;

	MapStatusUpdate(LatLng target, Float zoom, LatLngBounds bounds) {
		this.target = target;
		this.zoom = zoom;
		this.bounds = bounds;
	}

	MapStatus applyTo(MapStatus old) {
		LatLng t = target != null ? target : old.target;
		float z = zoom != null ? zoom : old.zoom;
		if (bounds != null && bounds.getCenter() != null) {
			t = bounds.getCenter();
			// the largest zoom (3..21) whose view, about 0.02 degrees wide at level 15, holds the box
			double span = Math.max(bounds.northeast.latitude - bounds.southwest.latitude,
					bounds.northeast.longitude - bounds.southwest.longitude);
			z = 21f;
			while (z > 3f && 0.02 * Math.pow(2, 15 - z) < span) {
				z -= 1f;
			}
		}
		return new MapStatus(t, z);
	}
}
