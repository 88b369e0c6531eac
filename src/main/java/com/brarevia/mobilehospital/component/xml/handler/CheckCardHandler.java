/*
 * Fills one SummaryRecord from a flat reply: each known end tag copies its trimmed text into a
 * fixed setter, and RESULTCODE, matched case-insensitively, sets the status. No element opens a
 * nested object, so startElement does nothing, and a repeated tag overwrites the earlier value.
 */
package com.brarevia.mobilehospital.component.xml.handler;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.visit.summary.SummaryRecord;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 检验信息解析类
 * 
 */
public final class CheckCardHandler extends BaseXmlHandler {
	SummaryRecord result = new SummaryRecord();

	@Override
	public final BaseRecord getBean() {
		return result;
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		// The first matching branch wins and a tag seen twice keeps its last value, e.g. CHECKDATE
		// "a" then " b " leaves zip as "b"; unknown tags fall straight through to clearText.
		if ("RESULTCODE".equalsIgnoreCase(localName)) {
			result.status = text.trim();
		} else if ("CARDCODE".equals(localName)) {
			result.setCode(text.trim());
		} else if ("CHECKCODE".equals(localName)) {
			result.setTitle(text.trim());
		} else if ("CHECKDOCTOR".equals(localName)) {
			result.setCountry(text.trim());
		} else if ("CHECKITEM".equals(localName)) {
			result.setEmail(text.trim());
		} else if ("CHECKRESULT".equals(localName)) {
			result.setRegion(text.trim());
		} else if ("CHECKSEE".equals(localName)) {
			result.setCity(text.trim());
		} else if ("SENDOFFICE".equals(localName)) {
			result.setPhone(text.trim());
		} else if ("CHECKDATE".equals(localName)) {
			result.setZip(text.trim());
		}

		clearText();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
	}
}
