// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// a route: start, end and steps; distance in metres, duration in seconds.
package com.baidu.mapapi.search.core;

import java.util.ArrayList;
import java.util.List;

public class RouteLine {
	private final RouteNode starting;
	private final RouteNode terminal;
	private final List<RouteStep> steps;

	public RouteLine(RouteNode starting, RouteNode terminal, List<RouteStep> steps) {
		this.starting = starting;
		this.terminal = terminal;
		this.steps = new ArrayList<RouteStep>(steps);
	}

	public RouteNode getStarting() { return starting; }
	public RouteNode getTerminal() { return terminal; }
	public List<RouteStep> getAllStep() { return steps; }

	public int getDistance() {
		int d = 0;
		for (RouteStep s : steps) {
			d += s.getDistance();
		}
		return d;
	}

	public int getDuration() {
		int d = 0;
		for (RouteStep s : steps) {
			d += s.getDuration();
		}
		return d;
	}
}
