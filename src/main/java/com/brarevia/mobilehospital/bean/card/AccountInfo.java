/*
 * Serializable holder for an account's card number, patient id, mobile and address, each with a
 * getter and setter.
 */
package com.brarevia.mobilehospital.bean.card;

import java.io.Serializable;

public final class AccountInfo implements Serializable {
	/**
	 * Starts as this fixed literal rather than null, so getCardNo returns it until setCardNo
	 * replaces it; the other three fields start null.
	 */
	private String cardNo = "0000000001";
	private String patientId;
	private String mobile;
	private String address;

	public final String getPatientId() {
		return patientId;
	}
	
	public final void setPatientId(String patientId) {
		this.patientId = patientId;
	}
	
	public final String getCardNo() {
		return cardNo;
	}
	
	public final void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	
	public final String getMobile() {
		return mobile;
	}
	
	public final void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	public final String getAddress() {
		return address;
	}
	
	public final void setAddress(String address) {
		this.address = address;
	}
}
