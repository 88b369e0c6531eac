/*
 * Turns IMAGING elements into HistoryNote entries inside a HistoryRecordList. A start tag creates
 * the note, PREEXAMEXAMDATE and EXAMID fill its body and title, and the closing tag appends it and
 * clears the reference. RESULTCODE, matched case-insensitively, sets the list status.
 */
package com.brarevia.mobilehospital.component.xml.handler;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.visit.history.HistoryNote;
import com.brarevia.mobilehospital.bean.visit.history.HistoryRecordList;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 影像检查结果解析类
 * 
 */
public final class ImagingHandler extends BaseXmlHandler {
	HistoryRecordList result = new HistoryRecordList();
	/**
	 * Non-null only between an IMAGING start tag and its end tag, so its child tags are expected
	 * inside IMAGING.
	 */
	HistoryNote item;

	@Override
	public final BaseRecord getBean() {
		return result;
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		if ("RESULTCODE".equalsIgnoreCase(localName)) {
			result.status = text.trim();
		} else if ("PREEXAMEXAMDATE".equals(localName)) {
			item.setBody(text.trim());
		} else if ("EXAMID".equals(localName)) {
			// 扩展为影像检查号
			item.setTitle(text.trim());
		} else if ("IMAGING".equals(localName)) {
			result.getRecords().add(item);
			item = null;
		}

		clearText();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if ("IMAGING".equals(localName)) {
			item = new HistoryNote();
		}
	}
}
