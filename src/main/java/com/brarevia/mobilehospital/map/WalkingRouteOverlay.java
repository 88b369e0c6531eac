/*
 * Route overlay for a walking line, drawn in partly transparent orange (0xCCFF8800).
 */
package com.brarevia.mobilehospital.map;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 在地图上画出一条WalkingRouteLine
 */
public class WalkingRouteOverlay extends RouteLineOverlay {

	public WalkingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap, 0xCCFF8800);
	}
}
