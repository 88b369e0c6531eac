/*
 * Serializable value holder for one appointment, its public string fields set and read directly
 * with no checks.
 */
package com.brarevia.mobilehospital.bean.catalog;

import java.io.Serializable;

public final class Appointment
	implements Serializable {

	public String id;
	public String patientName;
	public String doctorName;
	public String department;
	public String time;
	public String status;
}
