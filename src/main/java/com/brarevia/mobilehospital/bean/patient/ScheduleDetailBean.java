/*
 * Serializable detail of one schedule entry: id, time, quota, name, price, weekday, code and
 * remark, all private strings starting null.
 */
package com.brarevia.mobilehospital.bean.patient;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.io.Serializable;

public final class ScheduleDetailBean extends BaseRecord implements Serializable {
	private String id;
	private String time;
	/**
	 * Quota and price are kept as text, and nothing here parses them, so arithmetic needs the
	 * caller to convert first.
	 */
	private String quota;
	private String name;
	private String price;
	/**
	 * Weekday is text stored beside time, and no calendar date is derived from the two.
	 */
	private String weekday;
	/**
	 * Code is independent of id; each has its own setter and neither is generated here.
	 */
	private String code;
	private String remark;
	
	public final void setId(String id) {
		this.id = id;
	}
	
	public final String getTime() {
		return time;
	}
	
	public final void setTime(String time) {
		this.time = time;
	}
	
	public final String getCode() {
		return code;
	}
	
	public final String getRemark() {
		return remark;
	}
	
	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}
	
	public final void setCode(String code) {
		this.code = code;
	}
	
	public final void setWeekday(String weekday) {
		this.weekday = weekday;
	}
	
	public final void setQuota(String quota) {
		this.quota = quota;
	}
	
	public final void setPrice(String price) {
		this.price = price;
	}
	
	public final void setRemark(String remark) {
		this.remark = remark;
	}
}
