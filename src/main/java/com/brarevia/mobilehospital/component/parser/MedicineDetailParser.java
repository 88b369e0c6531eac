/*
 * SAX handler that reads one medicine's details into a single Bill, which getBean returns. Each
 * recognised end tag writes its trimmed text into one Bill field, and a Medicine start tag swaps
 * in a new Bill.
 */
package com.brarevia.mobilehospital.component.parser;

import com.brarevia.mobilehospital.bean.Bill;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class MedicineDetailParser extends BaseXmlHandler {
	private Bill medicine = new Bill();

	@Override
	public final BaseRecord getBean() {
		return medicine;
	}

	@Override
	public final void endDocument() {
		super.endDocument();
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		// Readers must follow this mapping: ID to billNo, name to amount, summary to payer, detail
		// to payType, classification to createTime and manufacturer to remark.
		if (localName.equals("MedicineID")) {
			medicine.billNo = text.trim();
		} else if (localName.equals("MedicineName")) {
			medicine.amount = text.trim();
		} else if (localName.equals("MedicineSummary")) {
			medicine.payer = text.trim();
		} else if (localName.equals("MedicineDetail")) {
			medicine.payType = text.trim();
		} else if (localName.equals("MedicineClassification")) {
			medicine.createTime = text.trim();
		} else if (localName.equals("Manufacturer")) {
			medicine.remark = text.trim();
		} else if (localName.equals("ResultCode")) {
			medicine.status = text.trim();
		} else if (localName.equals("errorCode")) {
			medicine.title = text.trim();
		} else if (localName.equals("errorDesc")) {
			medicine.content = text.trim();
		}
		clearText();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// Replacing the Bill drops anything set earlier, so result and error tags are kept only if
		// they follow the Medicine start tag. With several Medicine elements, the last one wins.
		if (localName.equals("Medicine")) {
			medicine = new Bill();
		}
	}

}
