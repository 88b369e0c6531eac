// Stand-in for the Baidu map/location/search SDK (not served by any registry): a plain renderer and device;
// the city and ends of a transit route search.
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {
	String city;
	PlanNode from;
	PlanNode to;

	public TransitRoutePlanOption city(String city) { this.city = city; return this; }
	public TransitRoutePlanOption from(PlanNode from) { this.from = from; return this; }
	public TransitRoutePlanOption to(PlanNode to) { this.to = to; return this; }
}
