package com.brarevia.mobilehospital.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.DrivingRouteLine;

/**
 * 在地图上画出一条DrivingRouteLine
 */
public class DrivingRouteOverlay extends RouteLineOverlay {

	public DrivingRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap, 0xCC3366FF);
	}

	public void setData(DrivingRouteLine line) {
		setLine(line);
	}

	public void setRouteLine(DrivingRouteLine line) {
		setLine(line);
	}
}
