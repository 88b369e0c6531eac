/*
 * Route overlay for a transit line, drawn in partly transparent green (0xCC1E9E5A).
 */
package com.brarevia.mobilehospital.map;

import com.baidu.mapapi.map.BaiduMap;

/**
 * 在地图上画出一条TransitRouteLine
 */
public class TransitRouteOverlay extends RouteLineOverlay {

	public TransitRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap, 0xCC1E9E5A);
	}
}
