/*
 * Receives a location fix from the Baidu location SDK, stops the activity's location client, then
 * sets the user's position marker on the map and animates the map to centre on it. The fix type
 * and the coordinates are only logged.
 */
package com.brarevia.mobilehospital.ui.navigation;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;

/** 定位SDK监听函数 */
public final class MapLocationListener implements BDLocationListener {

	final MapActivity activity;

	public MapLocationListener(MapActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		if (location == null) {
			Log.i("MapActivity", "location is null");
			return;
		}
		
		if (location.getLocType() == BDLocation.TypeGpsLocation) {
			Log.i("MapActivity", "getLocType:TypeGpsLocation");
		} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
			Log.i("MapActivity", "getLocType:TypeNetWorkLocation");
		}
		
		Log.i("MapActivity", "lon :" + location.getLongitude() + "=== lat:" + location.getLatitude());
		
		// 关闭定位
		if (activity.locClient != null && activity.locClient.isStarted()) {
			activity.locClient.stop();
		}
		
		// 设置定位数据
        MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                // 方向信息，顺时针0-360
                .direction(100)
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build();
        activity.baiduMap.setMyLocationData(locData);
        
        // 更新地图显示中心
        MapStatusUpdate center = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(),
                location.getLongitude()));
        activity.baiduMap.animateMapStatus(center);
	}
}
