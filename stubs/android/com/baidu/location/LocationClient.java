// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// the location device. start() delivers a fix on the main thread, then again every scanSpan ms (>= 1000) until stop().
// The device's position is the system property "baidu.location" ("lat,lng"), by default a point in Yangzhou.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private boolean pending;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			pending = false;
			if (!started) {
				return;
			}
			BDLocation fix = currentFix();
			for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
				l.onReceiveLocation(fix);
			}
			if (started && option.scanSpan >= 1000) {
				schedule(option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
	}

	private BDLocation currentFix() {
		double lat = 32.394210;
		double lng = 119.412966;
		String p = System.getProperty("baidu.location");
		if (p != null && p.indexOf(',') > 0) {
			lat = Double.parseDouble(p.substring(0, p.indexOf(',')).trim());
			lng = Double.parseDouble(p.substring(p.indexOf(',') + 1).trim());
		}
		return new BDLocation(option.openGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation, lat, lng, option.openGps ? 10f : 60f);
	}

	private void schedule(long delay) {
		if (!pending) {
			pending = true;
			handler.postDelayed(deliver, delay);
		}
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		if (option != null) {
			this.option = option;
		}
	}

	public void start() {
		if (!started) {
			started = true;
			schedule(0);
		}
	}

	public void stop() {
		started = false;
		pending = false;
		handler.removeCallbacks(deliver);
	}

	public boolean isStarted() {
		return started;
	}

	public int requestLocation() {
		if (!started) {
			return 1;
		}
		schedule(0);
		return 0;
	}
}
