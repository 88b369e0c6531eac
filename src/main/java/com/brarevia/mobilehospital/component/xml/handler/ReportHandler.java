/*
 * Reads a report list into a ClinicInfo: SERIES and ADMISSIONID set its name and code, and each
 * REPORT element becomes a Visit added to doctors when it closes. REPORTTIME is kept as text and,
 * when non-empty after trimming, is also parsed by DateUtils into visitDate. The error tags use
 * the names errorDesc and errorCode, compared exactly.
 */
package com.brarevia.mobilehospital.component.xml.handler;

import android.text.TextUtils;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.visit.ClinicInfo;
import com.brarevia.mobilehospital.bean.visit.Visit;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;
import com.brarevia.mobilehospital.utils.DateUtils;

import org.xml.sax.Attributes;

/**
 * 报告列表解析类
 * 
 */
public final class ReportHandler extends BaseXmlHandler {
	/**
	 * Visit under construction; null outside a REPORT element, so the per-report tags are expected
	 * inside REPORT.
	 */
	private Visit report;
	private ClinicInfo result = new ClinicInfo();

	@Override
	public final BaseRecord getBean() {
		return result;
	}

	@Override
	public final void endDocument() {
		super.endDocument();
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		if ("RESULTCODE".equals(localName)) {
			result.status = text.trim();
		} else if ("SERIES".equals(localName)) {
			result.clinicName = text.trim();
		} else if ("ADMISSIONID".equals(localName)) {
			result.clinicCode = text.trim();
		} else if ("RECEIVEDATE".equals(localName)) {
			report.diagnosis = text.trim();
		} else if ("SECTIONNO".equals(localName)) {
			report.doctorName = text.trim();
		} else if ("TESTTYPENO".equals(localName)) {
			report.department = text.trim();
		} else if ("SAMPLENO".equals(localName)) {
			report.status = text.trim();
		} else if ("REPORTNAME".equals(localName)) {
			report.id = text.trim();
		} else if ("REPORTTIME".equals(localName)) {
			report.patientName = text.trim();
			// TextUtils.isEmpty is true for null or zero length, so a whitespace-only REPORTTIME,
			// trimmed to "", keeps the text but skips date parsing.
			if (!TextUtils.isEmpty(report.patientName)) {
				report.visitDate = DateUtils.parseDateTime(report.patientName);
			}
		} else if ("errorDesc".equals(localName)) {
			result.content = text.trim();
			// The description is copied into extra as well as content, so both hold the same
			// string.
			result.extra = result.content;
		} else if ("errorCode".equals(localName)) {
			result.title = text.trim();
		} else if ("REPORT".equals(localName)) {
			result.doctors.add(report);
			report = null;
		}

		clearText();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if ("REPORT".equals(localName)) {
			report = new Visit();
		}
	}
}
