// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// one leg of a route through its way points.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class RouteStep {
	private final List<LatLng> wayPoints;

	RouteStep(List<LatLng> wayPoints) {
		this.wayPoints = wayPoints;
	}

	public List<LatLng> getWayPoints() { return wayPoints; }
}
