// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// the ends of a driving route search.
package com.baidu.mapapi.search.route;

public class DrivingRoutePlanOption {
	PlanNode from;
	PlanNode to;

	public DrivingRoutePlanOption from(PlanNode from) { this.from = from; return this; }
	public DrivingRoutePlanOption to(PlanNode to) { this.to = to; return this; }
}
