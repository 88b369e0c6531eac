// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// what to geocode: a city and an address in it.
package com.baidu.mapapi.search.geocode;

public final class GeoCodeOption {
	String city;
	String address;

	public GeoCodeOption city(String city) { this.city = city; return this; }
	public GeoCodeOption address(String address) { this.address = address; return this; }
}
