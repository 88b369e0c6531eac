// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// a transit route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

public class TransitRouteLine extends RouteLine {
	TransitRouteLine(LatLng from, LatLng to) {
		super(from, to);
	}
}
