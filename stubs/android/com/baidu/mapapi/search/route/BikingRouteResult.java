// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// a result type this stand-in never produces.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
