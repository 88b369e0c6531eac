/*
 * Inpatient fee record of eight strings that Android can pass between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and InpatientFeeCreator, exposed as CREATOR,
 * reads them back in that same order into a fresh instance through the setters. Getters and
 * setters store and return values unchanged.
 */
package com.brarevia.mobilehospital.bean.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;

public class InpatientFeeInfo
	implements Parcelable {

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

	/**
	 * Android looks up this static field by the name CREATOR when unparceling; renaming it or
	 * making it non-static stops the object from being read back.
	 */
	public static final Creator CREATOR 
		= new InpatientFeeCreator();
	
	/**
	 * Fee amounts and admission time are plain strings too, so a parcel round trip does no
	 * formatting or parsing.
	 */
	private String hospitalNo;
	private String patientName;
	private String admissionTime;
	private String department;
	private String doctorName;
	private String ward;
	private String totalFee;
	private String balance;
	
	public final String getHospitalNo() {
		return hospitalNo;
	}

	public final void setHospitalNo(String hospitalNo) {
		this.hospitalNo = hospitalNo;
	}

	public final String getPatientName() {
		return patientName;
	}

	public final void setPatientName(String patientName) {
		this.patientName = patientName;
	}

	public final String getAdmissionTime() {
		return admissionTime;
	}

	public final void setAdmissionTime(String admissionTime) {
		this.admissionTime = admissionTime;
	}

	public final String getDepartment() {
		return department;
	}

	public final void setDepartment(String department) {
		this.department = department;
	}

	/**
	 * Zero means the parcel holds no file descriptors or other special objects.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public final String getDoctorName() {
		return doctorName;
	}

	public final void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public final String getBalance() {
		return balance;
	}

	public final void setWard(String ward) {
		this.ward = ward;
	}

	public final void setTotalFee(String totalFee) {
		this.totalFee = totalFee;
	}

	public final void setBalance(String balance) {
		this.balance = balance;
	}

	/**
	 * The flags argument is ignored; a null field is written as null and read back as null by
	 * readString.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int arg1) {
    	parcel.writeString(hospitalNo);
    	parcel.writeString(patientName);
    	parcel.writeString(admissionTime);
    	parcel.writeString(department);
    	parcel.writeString(doctorName);
    	parcel.writeString(ward);
    	parcel.writeString(totalFee);
    	parcel.writeString(balance);
	}
	
}
