// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// route planning without the cloud: one straight route from the start to the end. Missing ends give
// RESULT_NOT_FOUND, ends closer than 20 m (great-circle distance) ST_EN_TOO_NEAR, a transit search without a
// city or across more than 100 km NOT_SUPPORT_BUS_2CITY. The listener is called at once.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	private static double distance(LatLng a, LatLng b) {
		double r = 6378137.0;
		double la1 = Math.toRadians(a.latitude), la2 = Math.toRadians(b.latitude);
		double dLa = la2 - la1, dLo = Math.toRadians(b.longitude - a.longitude);
		double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
		return 2 * r * Math.asin(Math.min(1, Math.sqrt(h)));
	}

	/** Sets the result's error for these ends; true when a route can be made. */
	private static boolean found(SearchResult result, PlanNode from, PlanNode to) {
		if (from == null || to == null || from.location == null || to.location == null) {
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else if (distance(from.location, to.location) < 20) {
			result.error = SearchResult.ERRORNO.ST_EN_TOO_NEAR;
		}
		return result.error == SearchResult.ERRORNO.NO_ERROR;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		DrivingRouteResult result = new DrivingRouteResult();
		if (found(result, option.from, option.to)) {
			result.lines.add(new DrivingRouteLine(option.from.location, option.to.location));
		}
		if (listener != null) {
			listener.onGetDrivingRouteResult(result);
		}
		return true;
	}

	public boolean walkingSearch(WalkingRoutePlanOption option) {
		WalkingRouteResult result = new WalkingRouteResult();
		if (found(result, option.from, option.to)) {
			result.lines.add(new WalkingRouteLine(option.from.location, option.to.location));
		}
		if (listener != null) {
			listener.onGetWalkingRouteResult(result);
		}
		return true;
	}

	public boolean transitSearch(TransitRoutePlanOption option) {
		TransitRouteResult result = new TransitRouteResult();
		if (found(result, option.from, option.to) && (option.city == null || option.city.trim().length() == 0
				|| distance(option.from.location, option.to.location) > 100000)) {
			result.error = SearchResult.ERRORNO.NOT_SUPPORT_BUS_2CITY;
		}
		if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			result.lines.add(new TransitRouteLine(option.from.location, option.to.location));
		}
		if (listener != null) {
			listener.onGetTransitRouteResult(result);
		}
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
