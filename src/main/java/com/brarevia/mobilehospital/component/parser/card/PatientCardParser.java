/*
 * SAX handler that lists a patient's cards in an ItemListBean. Each Card element becomes an
 * AccountInfo that is created on its start tag, filled from its child tags, and added through
 * getItems on its end tag. The result and error tags set the list's status, title and content.
 */
package com.brarevia.mobilehospital.component.parser.card;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.card.AccountInfo;
import com.brarevia.mobilehospital.bean.card.ItemListBean;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class PatientCardParser extends BaseXmlHandler {
	/**
	 * Non-null only between a Card start and end tag, so every card field tag must be nested
	 * there.
	 */
	private AccountInfo currentCard;
	private ItemListBean cardList = new ItemListBean();

	@Override
	public final BaseRecord getBean() {
		return cardList;
	}

	@Override
	public final void endDocument() {
		super.endDocument();
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		// Matches any local name ending in PatientIDCard and stores it in address. The tags below
		// then put the card ID in patientId, the health card ID in cardNo and the patient name in
		// mobile.
		if (localName.endsWith("PatientIDCard")) {
			currentCard.setAddress(text.trim());
		}
		if (localName.equals("PatientCardID")) {
			currentCard.setPatientId(text.trim());
		}
		if (localName.equals("HealthCardID")) {
			currentCard.setCardNo(text.trim());
		} else if (localName.equals("PatientName")) {
			currentCard.setMobile(text.trim());
		} else if (localName.equalsIgnoreCase("ResultCode")) {
			cardList.status = text.trim();
		} else if (localName.equals("errorCode")) {
			cardList.title = text.trim();
		} else if (localName.equals("errorDesc")) {
			cardList.content = text.trim();
		} else if (localName.equals("Card")) {
			cardList.getItems().add(currentCard);
			currentCard = null;
		}
		clearText();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("Card")) {
			currentCard = new AccountInfo();
		}
	}

}
