/*
 * Serializable record of one exam with name, time, date, location, notes and result as public
 * strings; date and time are separate, unparsed text.
 */
package com.brarevia.mobilehospital.bean.patient;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.io.Serializable;

public final class ExamBean extends BaseRecord implements Serializable {
	public String name;
	public String time;
	public String date;
	public String location;
	public String notes;
	public String result;
}
