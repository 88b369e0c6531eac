package com.brarevia.mobilehospital.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线覆盖物：起点、终点两个标记和沿途的一条折线
 */
abstract class RouteLineOverlay extends OverlayManager {
	private RouteLine routeLine = null;
	private final int color;

	RouteLineOverlay(BaiduMap baiduMap, int color) {
		super(baiduMap);
		this.color = color;
	}

	void setLine(RouteLine line) {
		this.routeLine = line;
	}

	@Override
	public final List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		if (routeLine == null) {
			return options;
		}
		List<LatLng> points = new ArrayList<LatLng>();
		for (RouteStep step : routeLine.getAllStep()) {
			for (LatLng p : step.getWayPoints()) {
				if (points.isEmpty() || points.get(points.size() - 1) != p) {
					points.add(p);
				}
			}
		}
		if (points.size() >= 2) {
			options.add(new PolylineOptions().points(points).color(color).width(10));
		}
		if (routeLine.getStarting() != null) {
			options.add(new MarkerOptions().position(routeLine.getStarting().getLocation()));
		}
		if (routeLine.getTerminal() != null) {
			options.add(new MarkerOptions().position(routeLine.getTerminal().getLocation()));
		}
		return options;
	}

	public final void addToMap() {
		refreshOverlays();
	}

	public final void zoomToSpan() {
		fitMarkers();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}

	@Override
	public boolean onPolylineClick(Polyline polyline) {
		return false;
	}
}
