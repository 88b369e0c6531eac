package com.brarevia.mobilehospital.bean.patient;

import java.io.Serializable;

/**
 * One reservation (RECORD of the RESERVATION_INFO reply), filled by ReservationParser; the
 * reservation screens read the same fields. zbDoctorName (专病医生) is not in the reply.
 */
public class OrderRecord implements Serializable {

	/**
	 * Fixed so serialized instances keep matching. Every field, including amounts, fees and dates,
	 * is a raw string and null until it is set.
	 */
	private static final long serialVersionUID = 1L;

	public String reservationFlow;
	public String verifyCode;
	public String cardNo;
	public String patientName;
	public String sexCode;
	public String sexName;
	public String age;
	public String identifyType;
	public String identifyNumber;
	public String homeTel;
	public String reserveDate;
	public String departmentId;
	public String departmentName;
	public String doctorId;
	public String doctorName;
	public String specialDisease;
	public String seeTime;
	public String appointNo;
	public String payStatusId;
	public String payMethod;
	public String payAmount;
	public String reserveFrom;
	public String reserveOtherInfo;
	public String clinicCode;
	public String fee;
	public String registerFee;
	public String diagnoseFee;
	public String regDate;
	public String registerTypeId;
	public String registerType;
	public String zbDoctorName;
}
