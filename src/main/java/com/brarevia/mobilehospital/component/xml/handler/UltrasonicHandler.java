/*
 * Gathers ULTRASONIC elements into a SummaryRecordList: each start tag creates a SummaryEntry,
 * WORKFLOWID, CHECKDOCTOR and CHECKDATE fill its label, unit and value, and the end tag appends
 * it. RESULTCODE, compared case-insensitively, sets the list status, and getBean returns that same
 * list.
 */
package com.brarevia.mobilehospital.component.xml.handler;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.visit.summary.SummaryEntry;
import com.brarevia.mobilehospital.bean.visit.summary.SummaryRecordList;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 超声检查结果解析类
 * 
 */
public final class UltrasonicHandler extends BaseXmlHandler {
	SummaryRecordList result = new SummaryRecordList();
	SummaryEntry item;

	@Override
	public final BaseRecord getBean() {
		return result;
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		if ("RESULTCODE".equalsIgnoreCase(localName)) {
			result.status = text.trim();
		} else if ("WORKFLOWID".equals(localName)) {
			item.setLabel(text.trim());
		} else if ("CHECKDOCTOR".equals(localName)) {
			item.setUnit(text.trim());
		} else if ("CHECKDATE".equals(localName)) {
			item.setValue(text.trim());
		} else if ("ULTRASONIC".equals(localName)) {
			// Appending and then nulling adds one entry per ULTRASONIC close; e.g. two ULTRASONIC
			// blocks give two records in document order.
			result.getRecords().add(item);
			item = null;
		}

		clearText();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if ("ULTRASONIC".equals(localName)) {
			item = new SummaryEntry();
		}
	}
}
