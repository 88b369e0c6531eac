/*
 * Collects one examination report into a HistoryRecord as end tags arrive, copying each recognised
 * element's trimmed text into a fixed setter; for instance EXAMID lands in date and REPORTRESULT
 * in medication. RESULTCODE sets the status field directly and is compared without regard to case.
 * Nothing happens at start tags, so a later duplicate of a tag replaces the earlier value.
 */
package com.brarevia.mobilehospital.component.xml.handler;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.visit.history.HistoryRecord;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 检查报告解析类
 * 
 */
public final class ExamReportHandler extends BaseXmlHandler {
	HistoryRecord result = new HistoryRecord();

	@Override
	public final BaseRecord getBean() {
		return result;
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		if ("RESULTCODE".equalsIgnoreCase(localName)) {
			result.status = text.trim();
		} else if ("EXAMITEMHISID".equals(localName)) {
			result.setDepartment(text.trim());
		} else if ("POSTEXAMAPPROVEDATE".equals(localName)) {
			result.setNotes(text.trim());
		} else if ("POSTEXAMAPPROVETIME".equals(localName)) {
			result.setStatus(text.trim());
		} else if ("PREEXAMEXAMDATE".equals(localName)) {
			result.setDoctor(text.trim());
		} else if ("REPORTDIAGNOSE".equals(localName)) {
			result.setDiagnosis(text.trim());
		} else if ("EXAMID".equals(localName)) {
			// 扩展为检查号
			result.setDate(text.trim());
		} else if ("POSTEXAMREPORTDATE".equals(localName)) {
			// Report date and report time are likewise split, into dosage and frequency.
			result.setDosage(text.trim());
		} else if ("REPORTRESULT".equals(localName)) {
			result.setMedication(text.trim());
		} else if ("POSTEXAMREPORTTIME".equals(localName)) {
			result.setFrequency(text.trim());
		}

		clearText();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
	}
}
