/*
 * SAX handler that lists medicines in a QueueInfo. Each Medicine element becomes a Bill that is
 * created on its start tag, filled from its ID and name tags, and appended to tickets on its end
 * tag. The result, error and paging tags fill the QueueInfo itself.
 */
package com.brarevia.mobilehospital.component.parser;

import com.brarevia.mobilehospital.bean.Bill;
import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.QueueInfo;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class MedicineListParser extends BaseXmlHandler {
	private Bill currentMedicine;
	private QueueInfo medicineList = new QueueInfo();

	@Override
	public final BaseRecord getBean() {
		return medicineList;
	}

	@Override
	public final void endDocument() {
		super.endDocument();
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		// The ID goes to billNo and the name to amount. These tags must be nested in a Medicine
		// element, the only span where currentMedicine is non-null.
		if (localName.equals("MedicineID")) {
			currentMedicine.billNo = text.trim();
		} else if (localName.equals("MedicineName")) {
			currentMedicine.amount = text.trim();
		} else if (localName.equals("resultCode")) {
			medicineList.status = text.trim();
		} else if (localName.equals("errorCode")) {
			medicineList.title = text.trim();
		} else if (localName.equals("errorDesc")) {
			medicineList.content = text.trim();
		} else if (localName.equals("PageNum")) {
			medicineList.queueNo = text.trim();
		} else if (localName.equals("TotalPage")) {
			medicineList.waitTime = text.trim();
		} else if (localName.equals("Medicine")) {
			medicineList.tickets.add(currentMedicine);
			currentMedicine = null;
		}
		clearText();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if (localName.equals("Medicine")) {
			currentMedicine = new Bill();
		}
	}

}
