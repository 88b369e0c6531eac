/*
 * Route overlay for a driving line, drawn in partly transparent blue (0xCC3366FF).
 */
package com.brarevia.mobilehospital.map;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 在地图上画出一条DrivingRouteLine
 */
public class DrivingRouteOverlay extends RouteLineOverlay {

	public DrivingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap, 0xCC3366FF);
	}
}
