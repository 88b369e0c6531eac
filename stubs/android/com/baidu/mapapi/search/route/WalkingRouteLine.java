// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// a walking route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

public class WalkingRouteLine extends RouteLine {
	WalkingRouteLine(LatLng from, LatLng to) {
		super(from, to);
	}
}
