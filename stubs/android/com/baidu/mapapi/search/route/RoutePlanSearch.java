// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// route planning without the cloud: one straight route from the start to the end, its length the
// great-circle distance and its duration that length at the mode's speed (drive 30 km/h, walk 4.5 km/h,
// transit 15 km/h). Missing ends give RESULT_NOT_FOUND, ends closer than 20 m ST_EN_TOO_NEAR, a transit
// search without a city or across more than 100 km NOT_SUPPORT_BUS_2CITY. The listener is called at once.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoutePlanSearch {
	private OnGetRoutePlanResultListener listener;
	private boolean destroyed;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	static double distance(LatLng a, LatLng b) {
		double r = 6378137.0;
		double la1 = Math.toRadians(a.latitude), la2 = Math.toRadians(b.latitude);
		double dLa = la2 - la1, dLo = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
		return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	/** The error for these ends, or null when a route can be made. */
	private static SearchResult.ERRORNO check(PlanNode from, PlanNode to) {
		if (from == null || to == null || from.location == null || to.location == null) {
			return SearchResult.ERRORNO.RESULT_NOT_FOUND;
		}
		if (distance(from.location, to.location) < 20) {
			return SearchResult.ERRORNO.ST_EN_TOO_NEAR;
		}
		return null;
	}

	private static List<RouteStep> straight(PlanNode from, PlanNode to, double metresPerSecond) {
		double d = distance(from.location, to.location);
		List<RouteStep> steps = new ArrayList<RouteStep>();
		steps.add(new RouteStep(Arrays.asList(from.location, to.location), (int) Math.round(d), (int) Math.round(d / metresPerSecond)));
		return steps;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		if (destroyed || option == null) {
			return false;
		}
		DrivingRouteResult result = new DrivingRouteResult();
		result.error = check(option.from, option.to);
		if (result.error == null) {
			result.error = SearchResult.ERRORNO.NO_ERROR;
			result.lines.add(new DrivingRouteLine(new RouteNode(option.from.location), new RouteNode(option.to.location),
					straight(option.from, option.to, 30 / 3.6)));
		}
		if (listener != null) {
			listener.onGetDrivingRouteResult(result);
		}
		return true;
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		if (destroyed || option == null) {
			return false;
		}
		WalkingRouteResult result = new WalkingRouteResult();
		result.error = check(option.from, option.to);
		if (result.error == null) {
			result.error = SearchResult.ERRORNO.NO_ERROR;
			result.lines.add(new WalkingRouteLine(new RouteNode(option.from.location), new RouteNode(option.to.location),
					straight(option.from, option.to, 4.5 / 3.6)));
		}
		if (listener != null) {
			listener.onGetWalkingRouteResult(result);
		}
		return true;
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		if (destroyed || option == null) {
			return false;
		}
		TransitRouteResult result = new TransitRouteResult();
		result.error = check(option.from, option.to);
		if (result.error == null && (option.city == null || option.city.trim().length() == 0
				|| distance(option.from.location, option.to.location) > 100000)) {
			result.error = SearchResult.ERRORNO.NOT_SUPPORT_BUS_2CITY;
		}
		if (result.error == null) {
			result.error = SearchResult.ERRORNO.NO_ERROR;
			result.lines.add(new TransitRouteLine(new RouteNode(option.from.location), new RouteNode(option.to.location),
					straight(option.from, option.to, 15 / 3.6)));
		}
		if (listener != null) {
			listener.onGetTransitRouteResult(result);
		}
		return true;
	}

	public void destroy() {
		destroyed = true;
		listener = null;
	}
}
