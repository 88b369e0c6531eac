/*
 * BaseRecord that is also declared Serializable, with public doctor, drug and dosage strings set
 * directly.
 */
package com.brarevia.mobilehospital.bean.payment;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.io.Serializable;

public final class PrescriptionInfo
	extends BaseRecord
	implements Serializable {

    // Data members.
    public String doctor;
	public String drug;
	public String dosage;

	public PrescriptionInfo() {
	}
}
