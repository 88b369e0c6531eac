/*
 * SAX handler that reads an outpatient card reply into one ContactInfo, copying each recognised
 * tag's trimmed text into a field. At the document end it copies the reply code into status.
 */
package com.brarevia.mobilehospital.component.parser.card;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.card.ContactInfo;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class OutpatientCardParser extends BaseXmlHandler {
	private ContactInfo outpatientResult = new ContactInfo();

	@Override
	public final BaseRecord getBean() {
		return outpatientResult;
	}

	@Override
	public final void endDocument() {
		super.endDocument();
		// Runs after super.endDocument, so status holds the last RSPCODE read, or whatever
		// imageUrl held before if none came.
		outpatientResult.status = outpatientResult.imageUrl;
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		if (localName.equals("RSPCODE")) {
			outpatientResult.imageUrl = text.trim();
		}
		if (localName.equals("ERRORMSG")) {
			outpatientResult.extra = text.trim();
		} else if (localName.equals("OUTCARDNO")) {
			outpatientResult.name = text.trim();
		} else if (localName.equals("NAME")) {
			outpatientResult.phone = text.trim();
		} else if (localName.equals("IDENNO")) {
			outpatientResult.address = text.trim();
		} else if (localName.equals("HOME_TEL")) {
			outpatientResult.email = text.trim();
		}
		clearText();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {

	}

}
