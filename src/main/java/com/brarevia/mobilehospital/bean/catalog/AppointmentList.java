/*
 * BaseRecord carrying a raw appointments list that starts as an empty ArrayList for each instance.
 */
package com.brarevia.mobilehospital.bean.catalog;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;
import java.util.List;

public final class AppointmentList
	extends BaseRecord {

	public List appointments = new ArrayList();
}
