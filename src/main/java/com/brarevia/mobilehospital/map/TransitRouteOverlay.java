package com.brarevia.mobilehospital.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.route.TransitRouteLine;

/**
 * 在地图上画出一条TransitRouteLine
 */
public class TransitRouteOverlay extends RouteLineOverlay {

	public TransitRouteOverlay(BaiduMap baiduMap) {
		super(baiduMap, 0xCC1E9E5A);
	}

	public void setData(TransitRouteLine line) {
		setLine(line);
	}

	public void setRouteLine(TransitRouteLine line) {
		setLine(line);
	}
}
