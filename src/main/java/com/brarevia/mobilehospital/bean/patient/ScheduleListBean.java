/*
 * Exposes schedules as a public raw ArrayList that starts empty; its elements must be cast when
 * read.
 */
package com.brarevia.mobilehospital.bean.patient;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;

public final class ScheduleListBean extends BaseRecord {
	public ArrayList schedules = new ArrayList();
}
