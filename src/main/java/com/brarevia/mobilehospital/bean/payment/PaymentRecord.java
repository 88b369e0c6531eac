package com.brarevia.mobilehospital.bean.payment;

import java.io.Serializable;

/**
 * One unpaid outpatient bill (RECORD of the PRENOS reply), filled by RegistrationParser.
 */
public final class PaymentRecord implements Serializable {
	/**
	 * All fields are strings and stay null until they are set; this class declares no
	 * serialVersionUID.
	 */
	public String preNo;
	public String deptCode;
	public String deptName;
	public String doctor;
	public String doctorName;
	public String windowNo;
	public String personnelType;
	public String selfBillFlag;
	public String noSelfBillReason;
	public String flowId;
	public String registerPayState;
}
