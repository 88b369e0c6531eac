/*
 * Draws a planned route on the activity's Baidu map for walking, transit and driving searches,
 * while mass transit, indoor and biking results are ignored. Each of the three handled callbacks
 * follows the same steps. A null result, or one carrying an error, raises a short "no result"
 * toast. Otherwise it clears the map, builds the matching overlay, makes it the map's marker click
 * listener, draws the first route line and zooms to fit it.
 */
package com.brarevia.mobilehospital.ui.navigation;

import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.map.DrivingRouteOverlay;
import com.brarevia.mobilehospital.map.TransitRouteOverlay;
import com.brarevia.mobilehospital.map.WalkingRouteOverlay;

final class RouteResultListener implements OnGetRoutePlanResultListener {
	
	final ShopNavigationActivity activity;
	
	RouteResultListener(ShopNavigationActivity shopNavigationActivity) {
		
		this.activity = shopNavigationActivity;
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity, R.string.navigation_no_result,
					Toast.LENGTH_SHORT).show();
		}
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Clearing first removes any earlier route or markers, so only this route stays on the
			// map.
			activity.baiduMap.clear();
			WalkingRouteOverlay overlay = new WalkingRouteOverlay(activity.baiduMap);
			// The overlay takes over marker taps and replaces whatever listener the map had
			// before.
			activity.baiduMap.setOnMarkerClickListener(overlay);
			// Only the first returned line is drawn, and this relies on a successful result
			// holding at least one line.
			WalkingRouteLine routeLine = result.getRouteLines().get(0);
			overlay.setRouteLine(routeLine);
			overlay.addToMap();
			// Zooming comes after addToMap so that the span covers what was just drawn.
			overlay.zoomToSpan();
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity, R.string.navigation_no_result,
					Toast.LENGTH_SHORT).show();
		}
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Same steps as the walking case, using the transit overlay and line types.
			activity.baiduMap.clear();
			TransitRouteOverlay overlay = new TransitRouteOverlay(activity.baiduMap);
			activity.baiduMap.setOnMarkerClickListener(overlay);
			TransitRouteLine routeLine = result.getRouteLines().get(0);
			overlay.setRouteLine(routeLine);
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	/**
	 * Mass transit results are accepted, but nothing is drawn or shown.
	 */
	@Override
	public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
		
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(activity, R.string.navigation_no_result,
					Toast.LENGTH_SHORT).show();
		}
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
			// Same steps as the walking case, using the driving overlay and line types.
			activity.baiduMap.clear();
			DrivingRouteOverlay overlay = new DrivingRouteOverlay(activity.baiduMap);
			activity.baiduMap.setOnMarkerClickListener(overlay);
			DrivingRouteLine routeLine = result.getRouteLines().get(0);
			overlay.setRouteLine(routeLine);
			overlay.addToMap();
			overlay.zoomToSpan();
		}
	}

	@Override
	public void onGetIndoorRouteResult(IndoorRouteResult result) {
		
	}

	@Override
	public void onGetBikingRouteResult(BikingRouteResult result) {
		
	}

}
