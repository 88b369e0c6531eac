// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// the map view: inflatable from a layout, it paints the overlays and my location around the map status centre
// on a plain background (no tiles).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends View {
	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * Lifecycle calls do nothing here, while the real MapView pauses, resumes and frees its map.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}

	private float[] toScreen(LatLng p) {
		MapStatus s = map.getMapStatus();
		double degreesPerPixel = 0.02 * Math.pow(2, 15 - s.zoom) / Math.max(1, getWidth());
		return new float[] { (float) (getWidth() / 2 + (p.longitude - s.target.longitude) / degreesPerPixel),
				(float) (getHeight() / 2 - (p.latitude - s.target.latitude) / degreesPerPixel) };
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(0xF2, 0xEF, 0xE9));
		for (Overlay o : map.overlays) {
			if (o instanceof Polyline) {
				Polyline line = (Polyline) o;
				paint.setColor(line.color);
				paint.setStrokeWidth(line.width);
				List<LatLng> pts = line.getPoints();
				for (int i = 1; i < pts.size(); i++) {
					float[] a = toScreen(pts.get(i - 1));
					float[] b = toScreen(pts.get(i));
					canvas.drawLine(a[0], a[1], b[0], b[1], paint);
				}
			} else if (o instanceof Marker) {
				float[] a = toScreen(((Marker) o).getPosition());
				paint.setColor(Color.rgb(0xE5, 0x39, 0x35));
				canvas.drawCircle(a[0], a[1], 12, paint);
			}
		}
		MyLocationData d = map.getLocationData();
		if (map.isMyLocationEnabled() && d != null) {
			float[] a = toScreen(new LatLng(d.latitude, d.longitude));
			paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
			canvas.drawCircle(a[0], a[1], 10, paint);
		}
	}
}
