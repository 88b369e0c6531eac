/*
 * Maps a flat diagnosis reply onto a single DetailRecord: endElement copies each recognised tag's
 * trimmed text into one setter, so DIAGDESCRIPTION goes to phone, EXAMDATE to idCard and
 * TESTREASON to remark. RESULTCODE is matched case-insensitively, all other names exactly, and
 * startElement is empty because no element starts a sub-record.
 */
package com.brarevia.mobilehospital.component.xml.handler;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.visit.detail.DetailRecord;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 诊断报告详情解析类
 * 
 */
public final class DiagnosisReportHandler extends BaseXmlHandler {
	DetailRecord result = new DetailRecord();

	@Override
	public final BaseRecord getBean() {
		return result;
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		if ("RESULTCODE".equalsIgnoreCase(localName)) {
			result.status = text.trim();
		} else if ("DIAGDESCRIPTION".equals(localName)) {
			result.setPhone(text.trim());
		} else if ("DIAGIMPRESSION".equals(localName)) {
			result.setAddress(text.trim());
		} else if ("EXAMDATE".equals(localName)) {
			result.setIdCard(text.trim());
		} else if ("PATIENTSOURCE".equals(localName)) {
			result.setGender(text.trim());
		} else if ("REPORTEDDATE".equals(localName)) {
			result.setAge(text.trim());
		} else if ("REQUESTEDDEPT".equals(localName)) {
			result.setName(text.trim());
		} else if ("TESTREASON".equals(localName)) {
			result.setRemark(text.trim());
		}

		// Runs for every end tag, matched or not, so unrecognised elements leave the record
		// untouched.
		clearText();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
	}
}
