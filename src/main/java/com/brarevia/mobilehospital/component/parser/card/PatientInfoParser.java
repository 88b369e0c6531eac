/*
 * SAX handler that reads one patient's details into a CardInfo through its setters. It keeps the
 * reply code in imageUrl and the error message in extra, then copies the reply code into status
 * when the document ends.
 */
package com.brarevia.mobilehospital.component.parser.card;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.card.CardInfo;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class PatientInfoParser extends BaseXmlHandler {
	private CardInfo patientResult = new CardInfo();

	@Override
	public final BaseRecord getBean() {
		return patientResult;
	}

	@Override
	public final void endDocument() {
		super.endDocument();
		// Copied after all tags are read, so status mirrors the RSPCODE text.
		patientResult.status = patientResult.imageUrl;
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		if (localName.equals("RSPCODE")) {
			patientResult.imageUrl = text.trim();
		}
		if (localName.equals("ERRORMSG")) {
			patientResult.extra = text.trim();
		} else if (localName.equals("NAME")) {
			// The outpatient ID is stored through setCardId, and HOMETEL, written without an
			// underscore, sets the home phone. All tags are matched case-sensitively.
			patientResult.setName(text.trim());
		} else if (localName.equals("IDENNO")) {
			patientResult.setIdenNo(text.trim());
		} else if (localName.equals("HOME")) {
			patientResult.setHome(text.trim());
		} else if (localName.equals("HOMETEL")) {
			patientResult.setHomeTel(text.trim());
		} else if (localName.equals("OUTPATIENTID")) {
			patientResult.setCardId(text.trim());
		}
		clearText();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
	}

}
