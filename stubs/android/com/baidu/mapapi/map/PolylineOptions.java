// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// a line to add through its points.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
	List<LatLng> points = new ArrayList<LatLng>();
	int color = 0xAA3366FF;
	int width = 5;

	public PolylineOptions points(List<LatLng> points) { this.points = new ArrayList<LatLng>(points); return this; }
	public PolylineOptions color(int color) { this.color = color; return this; }
	public PolylineOptions width(int width) { this.width = width; return this; }

	@Override
	Overlay newOverlay() {
		return new Polyline(points, color, width);
	}
}
