// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// a driving route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

public class DrivingRouteLine extends RouteLine {
	DrivingRouteLine(LatLng from, LatLng to) {
		super(from, to);
	}
}
