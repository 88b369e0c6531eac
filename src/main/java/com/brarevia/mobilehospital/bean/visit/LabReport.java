/*
 * Lab report detail: header fields for the sample, order, requester, executer, receiver and
 * reporter, plus a raw list of result rows; every string stays null until the handler sets it.
 */
package com.brarevia.mobilehospital.bean.visit;

import com.brarevia.mobilehospital.bean.BaseRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Lab report detail (SEARCH_REPORT_DETAIL reply), filled by LabReportHandler; items are the
 * result rows (bean.visit.Doctor).
 */
public final class LabReport extends BaseRecord {
	/**
	 * Starts as an empty list, so readers can iterate before any rows are added.
	 */
	public List items = new ArrayList();
	public String barcode;
	public String patientId;
	public String sampleTypeName;
	public String hisOrderNo;
	public String hisGroupNo;
	public String reportTime;
	public String reporterCode;
	public String checker;
	public String requestTime;
	public String requesterCode;
	public String requesterName;
	public String executeTime;
	public String executerCode;
	public String executerName;
	public String receiveTime;
	public String receiverCode;
	public String receiverName;
	public String reportName;
}
