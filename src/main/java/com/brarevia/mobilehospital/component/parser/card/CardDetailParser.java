/*
 * SAX handler that fills one PaymentInfo with a patient card's details from a flat reply. Each
 * recognised end tag sets one field, and no tag creates a new object, so each instance parses a
 * single reply.
 */
package com.brarevia.mobilehospital.component.parser.card;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.card.PaymentInfo;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class CardDetailParser extends BaseXmlHandler {
	private PaymentInfo cardDetailResult = new PaymentInfo();

	@Override
	public final BaseRecord getBean() {
		return cardDetailResult;
	}

	@Override
	public final void endDocument() {
		super.endDocument();
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		// Readers must follow this mapping: type to name, card number to cardNo, patient ID to
		// sex, name to birthday, sex code to age, sex name to address, birthday to phone, ID
		// number to idNo, home to patientType, home phone to deptCode, personnel type to
		// doctorName and its name to remark.
		if (localName.equals("CARDNOTYPE")) {
			cardDetailResult.setName(text.trim());
		} else if (localName.equals("CARDNO")) {
			cardDetailResult.setCardNo(text.trim());
		} else if (localName.equals("PATIENTID")) {
			cardDetailResult.setSex(text.trim());
		} else if (localName.equals("NAME")) {
			cardDetailResult.setBirthday(text.trim());
		} else if (localName.equals("SEX_CODE")) {
			cardDetailResult.setAge(text.trim());
		} else if (localName.equals("SEX_NAME")) {
			cardDetailResult.setAddress(text.trim());
		} else if (localName.equals("BIRTHDAY")) {
			cardDetailResult.setPhone(text.trim());
		} else if (localName.equals("IDENNO")) {
			cardDetailResult.setIdNo(text.trim());
		} else if (localName.equals("HOME")) {
			cardDetailResult.setPatientType(text.trim());
		} else if (localName.equals("HOME_TEL")) {
			cardDetailResult.setDeptCode(text.trim());
		} else if (localName.equals("PERSONNELTYPE")) {
			cardDetailResult.setDoctorName(text.trim());
		} else if (localName.equals("PERSONNELTYPENAME")) {
			cardDetailResult.setRemark(text.trim());
		} else if (localName.equalsIgnoreCase("RSPCODE")) {
			cardDetailResult.status = text.trim();
		} else if (localName.equals("RSPMSG")) {
			cardDetailResult.content = text.trim();
		}

		clearText();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
	}

}
