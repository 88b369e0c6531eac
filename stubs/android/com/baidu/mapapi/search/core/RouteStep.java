// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// one leg of a route through its way points.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class RouteStep {
	private final List<LatLng> wayPoints;
	private final int distance;
	private final int duration;

	public RouteStep(List<LatLng> wayPoints, int distance, int duration) {
		this.wayPoints = new ArrayList<LatLng>(wayPoints);
		this.distance = distance;
		this.duration = duration;
	}

	public List<LatLng> getWayPoints() { return wayPoints; }
	public int getDistance() { return distance; }
	public int getDuration() { return duration; }
}
