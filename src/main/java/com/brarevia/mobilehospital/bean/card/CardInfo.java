/*
 * Holds card-holder details as private strings with a getter and setter for each, plus a toString
 * that prints all five.
 */
package com.brarevia.mobilehospital.bean.card;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.io.Serializable;

public final class CardInfo extends BaseRecord implements Serializable {

	private String cardId;
	private String homeTel;
	private String name;
	private String idenNo;
	private String home;

	public final String getName() {
		return name;
	}
	
	public final void setName(String name) {
		this.name = name;
	}
	
	public final String getHomeTel() {
		return homeTel;
	}
	
	public final void setHomeTel(String homeTel) {
		this.homeTel = homeTel;
	}
	
	public final String getIdenNo() {
		return idenNo;
	}
	
	public final void setIdenNo(String idenNo) {
		this.idenNo = idenNo;
	}
	
	public final String getHome() {
		return home;
	}
	
	public final void setHome(String home) {
		this.home = home;
	}
	
	public final String getCardId() {
		return cardId;
	}
	
	public final void setCardId(String cardId) {
		this.cardId = cardId;
	}
	
	/**
	 * Prints the fields in a fixed order that differs from their declaration, and unset ones
	 * appear as null. With only name "A" set, it returns "CardInfo [name=A, idenNo=null,
	 * home=null, homeTel=null, cardId=null]".
	 */
	@Override
	public final String toString() {
		return "CardInfo [name=" + name + ", idenNo=" + idenNo + ", home=" + home
				+ ", homeTel=" + homeTel + ", cardId=" + cardId + "]";
	}
}
