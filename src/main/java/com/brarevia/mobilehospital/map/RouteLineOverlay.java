/*
 * Base overlay for a route line: it joins every step's way points into one coloured polyline and
 * adds start and end markers. Subclasses only choose the colour. setData or setRouteLine must be
 * called before drawing, because getOverlayOptions reads the line directly.
 */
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

	public final void setData(RouteLine line) {
		this.routeLine = line;
	}

	/**
	 * Same effect as setData.
	 */
	public final void setRouteLine(RouteLine line) {
		this.routeLine = line;
	}

	@Override
	public final List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		List<LatLng> points = new ArrayList<LatLng>();
		// Points are concatenated in step order, so the polyline follows the route from start to
		// end.
		for (RouteStep step : routeLine.getAllStep()) {
			points.addAll(step.getWayPoints());
		}
		// Width is fixed at 10 for every subclass; only the colour differs.
		options.add(new PolylineOptions().points(points).color(color).width(10));
		options.add(new MarkerOptions().position(routeLine.getStarting().getLocation()));
		options.add(new MarkerOptions().position(routeLine.getTerminal().getLocation()));
		return options;
	}

	public final void addToMap() {
		refreshOverlays();
	}

	public final void zoomToSpan() {
		fitMarkers();
	}

	/**
	 * Returning false leaves marker clicks unhandled here.
	 */
	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}

	/**
	 * Returning false leaves polyline clicks unhandled here.
	 */
	@Override
	public boolean onPolylineClick(Polyline polyline) {
		return false;
	}
}
