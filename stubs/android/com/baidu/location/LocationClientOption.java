// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// the options of a location request.
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	String coorType = "gcj02";
	int scanSpan;

	public void setOpenGps(boolean open) { this.openGps = open; }
	public void setCoorType(String coorType) { this.coorType = coorType; }
	public void setScanSpan(int span) { this.scanSpan = span; }
}
