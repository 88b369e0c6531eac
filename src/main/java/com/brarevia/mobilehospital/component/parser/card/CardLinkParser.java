/*
 * SAX handler that reads a card link reply into a NoticeBean. The reply code goes to imageUrl, the
 * error message to extra, and the link text to the content through setContent.
 */
package com.brarevia.mobilehospital.component.parser.card;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.card.NoticeBean;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class CardLinkParser extends BaseXmlHandler {

	private NoticeBean linkResult = new NoticeBean();

	@Override
	public final BaseRecord getBean() {
		return linkResult;
	}

	@Override
	public final void endDocument() {
		super.endDocument();
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		// Tested in its own if statement, so the ERRORMSG and LINK checks below still run for
		// every tag.
		if (localName.equals("RSPCODE")) {
			linkResult.imageUrl = text.trim();
		}
		if (localName.equals("ERRORMSG")) {
			linkResult.extra = text.trim();
		} else if (localName.equals("LINK")) {
			linkResult.setContent(text.trim());
		}
		clearText();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
	}

}
