/*
 * Draws route search results on the map activity's Baidu map. Driving, transit and walking results
 * share one flow: a missing or failed result shows a "no result" toast; otherwise the map is
 * cleared, an overlay of the matching type is built from the first route line, registered as the
 * marker click listener, added and zoomed to fit. Biking, indoor and mass-transit results are
 * ignored.
 */
package com.brarevia.mobilehospital.ui.navigation;

import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.brarevia.mobilehospital.R;
import com.brarevia.mobilehospital.map.DrivingRouteOverlay;
import com.brarevia.mobilehospital.map.TransitRouteOverlay;
import com.brarevia.mobilehospital.map.WalkingRouteOverlay;

final class RoutePlanResultListener implements OnGetRoutePlanResultListener {

	final MapActivity activity;

	RoutePlanResultListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onGetBikingRouteResult(BikingRouteResult result) {
    }

    @Override
    public final void onGetDrivingRouteResult(DrivingRouteResult result) {
        // A null result or any code other than NO_ERROR shows the toast and returns before
        // anything is drawn.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
        	Toast.makeText(activity, R.string.navigation_no_result, Toast.LENGTH_SHORT).show();
        	return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
        } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
        	// Clearing first removes earlier routes and markers, so only the newest route stays on
        	// the map.
        	activity.baiduMap.clear();
            DrivingRouteOverlay overlay = new DrivingRouteOverlay(activity.baiduMap);
            // Registering the overlay as the marker click listener lets it handle taps on its
            // route markers.
            activity.baiduMap.setOnMarkerClickListener(overlay);
            // Only the first route line is drawn; any other alternatives in the result are not
            // shown.
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            // Zooming after addToMap fits the view to the drawn route.
            overlay.zoomToSpan();
        }
    }

    @Override
    public final void onGetIndoorRouteResult(IndoorRouteResult result) {
    }

	@Override
	public final void onGetMassTransitRouteResult(MassTransitRouteResult result) {
	}

    @Override
    public final void onGetTransitRouteResult(TransitRouteResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
        	Toast.makeText(activity, R.string.navigation_no_result, Toast.LENGTH_SHORT).show();
        	return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
        } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
        	// Same steps as the driving case, with a transit overlay.
        	activity.baiduMap.clear();
        	TransitRouteOverlay overlay = new TransitRouteOverlay(activity.baiduMap);
        	activity.baiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }

    @Override
    public final void onGetWalkingRouteResult(WalkingRouteResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
        	Toast.makeText(activity, R.string.navigation_no_result, Toast.LENGTH_SHORT).show();
        	return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
        	// Same steps again, with a walking overlay.
        	activity.baiduMap.clear();
            WalkingRouteOverlay overlay = new WalkingRouteOverlay(activity.baiduMap);
            activity.baiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(result.getRouteLines().get(0));
            overlay.addToMap();
            overlay.zoomToSpan();
        }
    }
}
