// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// geocoding without the cloud: the city must be the one the app geocodes in (扬州), and the address is
// placed at a point within about 4 km of its centre derived from the address text (the same address always gives
// the same point). The listener is called at once.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
	private static final String CITY = "扬州";
	private static final LatLng CENTRE = new LatLng(32.394210, 119.412966);

	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	private static LatLng centreOf(String city) {
		if (city == null) {
			return null;
		}
		String c = city.trim();
		if (c.endsWith("市")) {
			c = c.substring(0, c.length() - 1);
		}
		return CITY.equals(c) ? CENTRE : null;
	}

	public boolean geocode(GeoCodeOption option) {
		LatLng centre = centreOf(option.city);
		GeoCodeResult result;
		if (centre == null || option.address == null || option.address.trim().length() == 0) {
			result = new GeoCodeResult(null);
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			// Baidu returns the point it finds; this hash offset stays within ±0.035° latitude,
			// ±0.04° longitude.
			int h = option.address.trim().hashCode();
			double dLat = ((h & 0xFFFF) / 65535.0 - 0.5) * 0.07;
			double dLng = (((h >>> 16) & 0xFFFF) / 65535.0 - 0.5) * 0.08;
			result = new GeoCodeResult(new LatLng(centre.latitude + dLat, centre.longitude + dLng));
		}
		if (listener != null) {
			listener.onGetGeoCodeResult(result);
		}
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
