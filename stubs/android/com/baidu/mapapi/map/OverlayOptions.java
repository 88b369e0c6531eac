// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// what an overlay is built from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
	abstract Overlay newOverlay();
}
