// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// something drawn on a map.
package com.baidu.mapapi.map;

public abstract class Overlay {
	BaiduMap map;

	public void remove() {
		if (map != null) {
			map.removeOverlay(this);
			map = null;
		}
	}
}
