// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// the map model behind a MapView: status, my-location data and the overlays added to it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnPolylineClickListener {
		boolean onPolylineClick(Polyline polyline);
	}

	private final MapView view;
	private boolean myLocationEnabled;
	private MyLocationData locationData;
	private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
	final List<Overlay> overlays = new ArrayList<Overlay>();
	OnMarkerClickListener markerClickListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	private void changed() {
		view.postInvalidate();
	}

	/**
	 * Ignores the type, so the map never changes look; the Baidu SDK switches between normal and
	 * satellite maps here.
	 */
	public void setMapType(int type) {
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		changed();
	}

	boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public void setMyLocationData(MyLocationData data) {
		locationData = data;
		changed();
	}

	public MyLocationData getLocationData() {
		return locationData;
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update != null) {
			status = update.applyTo(status);
			changed();
		}
	}

	/**
	 * Jumps to the new status at once, unlike the Baidu SDK, which animates the map there.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public Overlay addOverlay(OverlayOptions options) {
		if (options == null) {
			return null;
		}
		Overlay overlay = options.newOverlay();
		overlay.map = this;
		overlays.add(overlay);
		changed();
		return overlay;
	}

	void removeOverlay(Overlay overlay) {
		overlays.remove(overlay);
		changed();
	}

	public void clear() {
		for (Overlay o : overlays) {
			o.map = null;
		}
		overlays.clear();
		changed();
	}

	public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
		List<Marker> markers = new ArrayList<Marker>();
		for (Overlay o : overlays) {
			if (o instanceof Marker && (bounds == null || bounds.contains(((Marker) o).getPosition()))) {
				markers.add((Marker) o);
			}
		}
		return markers;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}
}
