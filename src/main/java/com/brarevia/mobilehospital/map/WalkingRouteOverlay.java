package com.brarevia.mobilehospital.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.WalkingRouteLine;

/**
 * 在地图上画出一条WalkingRouteLine
 */
public class WalkingRouteOverlay extends RouteLineOverlay {

	public WalkingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap, 0xCCFF8800);
	}

	public void setData(WalkingRouteLine line) {
		setLine(line);
	}

	public void setRouteLine(WalkingRouteLine line) {
		setLine(line);
	}
}
