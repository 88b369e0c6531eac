// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// a reverse geocode result (no search here ever makes one).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
}
