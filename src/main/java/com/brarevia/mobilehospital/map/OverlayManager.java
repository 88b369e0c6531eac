/*
 * Keeps a Baidu map's overlays in step with a list that subclasses supply: refreshOverlays()
 * removes the overlays added last time, asks getOverlayOptions() for new options and adds each one
 * to the map, recording the returned handles. fitMarkers() then zooms the map to the bounds of
 * whichever handles are markers. Subclasses must also implement the marker and polyline click
 * callbacks.
 */
package com.brarevia.mobilehospital.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BaiduMap.OnPolylineClickListener;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements OnMarkerClickListener, OnPolylineClickListener {
	BaiduMap baiduMap = null;
	private List<OverlayOptions> overlayOptions = null;
	List<Overlay> overlays = null;
	/**
	 * 根据实际需求，构造覆盖物 需要开发者来实现
	 */
	public abstract List<OverlayOptions> getOverlayOptions();

	/**
	 * 构造函数
	 * 
	 * @param baiduMap
	 *            ：该覆盖物管理器所管理的地图容器
	 */
	public OverlayManager(BaiduMap baiduMap) {
		this.baiduMap = baiduMap;
		if (overlayOptions == null) {
			overlayOptions = new ArrayList<OverlayOptions>();
		}
		if (overlays == null) {
			overlays = new ArrayList<Overlay>();
		}
	}

	/**
	 * 移除之前的覆盖物，并重新将覆盖物添加到地图上
	 */
	public final void refreshOverlays() {
		// 将之前开发者加入覆盖物管理器的覆盖物全部从地图上移除
		if (null == baiduMap) {
			return;
		}else if (null != baiduMap) {
			// The old handles are removed from the map before the lists are cleared, because after
			// clearing no reference to them would remain.
			for (Overlay marker : overlays) {
				marker.remove();
			}
			overlayOptions.clear();
			overlays.clear();
		}
		// 根据开发者实现的getOverlayOptions()方法取得所有需要加入地图的覆盖物信息
		if (getOverlayOptions() != null) {
			overlayOptions.addAll(getOverlayOptions());
		}
		// 将所有的覆盖物添加到地图上
		for (OverlayOptions option : overlayOptions) {
			overlays.add(baiduMap.addOverlay(option));
		}
	}

	/**
	 * 将所有的Marker 缩放至合适的视野内
	 */
	public final void fitMarkers() {
		// Returns early when no overlays are recorded, so refreshOverlays() has to run first.
		if (null == baiduMap || overlays.size() <= 0) {
			return;
		}
		LatLngBounds.Builder builder = new LatLngBounds.Builder();
		for (Overlay marker : overlays) {
			if (marker instanceof Marker) {
				builder.include(((Marker) marker).getPosition());
			}
		}
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
	}
}
