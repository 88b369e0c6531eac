// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// receives the fixes the stand-in LocationClient delivers.
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
