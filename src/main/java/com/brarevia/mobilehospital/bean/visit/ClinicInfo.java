/*
 * BaseRecord naming a clinic by code and name, with a raw doctors list that starts empty.
 */
package com.brarevia.mobilehospital.bean.visit;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;
import java.util.List;

public final class ClinicInfo
    extends BaseRecord {

	public String clinicCode;
	public String clinicName;
	public List doctors = new ArrayList();
}
