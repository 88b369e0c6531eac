/*
 * Serializable visit record whose visitDate is a java.util.Date while the other fields are
 * strings, all public.
 */
package com.brarevia.mobilehospital.bean.visit;

import java.io.Serializable;
import java.util.Date;

public final class Visit
    implements Serializable {

	public String id;
	public Date visitDate;
	public String patientName;
	public String department;
	public String doctorName;
	public String diagnosis;
	public String status;
}
