/*
 * Serializable patient details held in six private strings, all null until set; it does not extend
 * BaseRecord.
 */
package com.brarevia.mobilehospital.bean.patient;

import java.io.Serializable;

public final class PatientInfo implements Serializable {
	
	private String name;
	/**
	 * The ID number is stored as given, with no format or length check.
	 */
	private String idNo;
	private String sex;
	private String address;
	private String remark;
	/**
	 * The phone number is text, so leading zeros and separators are kept exactly as passed.
	 */
	private String phone;

	public final String getName() {
		return name;
	}
	
	public final void setName(String name) {
		this.name = name;
	}
	
	public final String getSex() {
		return sex;
	}
	
	public final void setSex(String sex) {
		this.sex = sex;
	}

	public final String getAddress() {
		return address;
	}
	
	public final void setPhone(String phone) {
		this.phone = phone;
	}
	
	public final void setAddress(String address) {
		this.address = address;
	}
	
	public final void setIdNo(String idNo) {
		this.idNo = idNo;
	}
	
	public final void setRemark(String remark) {
		this.remark = remark;
	}
}
