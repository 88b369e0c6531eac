// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// a route: start, end and steps (here one straight step from the start to the end).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteLine {
	private final RouteNode starting;
	private final RouteNode terminal;
	private final List<RouteStep> steps;

	protected RouteLine(LatLng from, LatLng to) {
		this.starting = new RouteNode(from);
		this.terminal = new RouteNode(to);
		this.steps = Collections.singletonList(new RouteStep(Arrays.asList(from, to)));
	}

	public RouteNode getStarting() { return starting; }
	public RouteNode getTerminal() { return terminal; }
	public List<RouteStep> getAllStep() { return steps; }
}
