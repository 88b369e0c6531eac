package com.brarevia.mobilehospital.bean.payment;

/**
 * One item of an outpatient bill (RECORD of the PATIENT_INFO reply), filled by FeeItemParser.
 */
public final class PaymentBillItem {
	public String outItemClass;
	public String outItemCode;
	public String outItemName;
	public String outItemSpec;
	/**
	 * Amount, price and charge values are strings as received and must be parsed before any
	 * arithmetic.
	 */
	public String outAmount;
	public String outUnits;
	public String outPrice;
	public String outCharges;
}
