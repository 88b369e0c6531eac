/*
 * Builds a DetailRecordList from SAX callbacks. startElement opens a new DetailEntry at each
 * CARDIOGRAM tag, endElement fills it from PACEID and EXAMDATE and appends it when CARDIOGRAM
 * closes, and RESULTCODE sets the list status.
 */
package com.brarevia.mobilehospital.component.xml.handler;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.visit.detail.DetailEntry;
import com.brarevia.mobilehospital.bean.visit.detail.DetailRecordList;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 心电结果解析类
 *
 */
public final class CardiogramHandler extends BaseXmlHandler {
	DetailRecordList result = new DetailRecordList();
	/**
	 * Entry being filled; null before the first CARDIOGRAM and again after each one closes, so
	 * PACEID and EXAMDATE are expected only inside a CARDIOGRAM element.
	 */
	DetailEntry item;

	@Override
	public final BaseRecord getBean() {
		return result;
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		if ("RESULTCODE".equalsIgnoreCase(localName)) {
			result.status = text.trim();
		} else if ("PACEID".equals(localName)) {
			item.setLabel(text.trim());
		} else if ("EXAMDATE".equals(localName)) {
			item.setText(text.trim());
		} else if ("CARDIOGRAM".equals(localName)) {
			result.getRecords().add(item);
			item = null;
		}

		clearText();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if ("CARDIOGRAM".equals(localName)) {
			item = new DetailEntry();
		}
	}
}
