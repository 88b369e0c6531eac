/*
 * Parses a lab report reply into one LabReport that carries a list of per-test items. Header tags
 * such as BARCODE, PATIENTID and the request, execute and receive times go straight into public
 * fields of the report. Each ITEM element is built as a Doctor object, filled from ITEMID,
 * ITEMNAME, REPORTDETAILS, REPORTABNORMALSIGN and REFRANGE, and added to items when it closes.
 * ERRORDESC and ERRORCODE become the report's content and title.
 */
package com.brarevia.mobilehospital.component.xml.handler;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.visit.Doctor;
import com.brarevia.mobilehospital.bean.visit.LabReport;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class LabReportHandler extends BaseXmlHandler {
	/**
	 * Current item; created in startElement at ITEM and set back to null after it is appended, so
	 * the item tags are expected only inside ITEM.
	 */
	private Doctor item;
	private LabReport result = new LabReport();

	@Override
	public final BaseRecord getBean() {
		return result;
	}

	@Override
	public final void endDocument() {
		super.endDocument();
	}

	@Override
	public final void endElement(String uri, String localName, String qName) {
		// Exact-case match here, unlike the equalsIgnoreCase check in the other handlers, so a
		// lower-case resultcode falls through to clearText without setting status.
		if ("RESULTCODE".equals(localName)) {
			result.status = text.trim();
		} else if ("BARCODE".equals(localName)) {
			result.barcode = text.trim();
		} else if ("PATIENTID".equals(localName)) {
			result.patientId = text.trim();
		} else if ("SAMPLETYPENAME".equals(localName)) {
			result.sampleTypeName = text.trim();
		} else if ("HISORDERNO".equals(localName)) {
			result.hisOrderNo = text.trim();
		} else if ("HISGROUPNO".equals(localName)) {
			result.hisGroupNo = text.trim();
		} else if ("REPORTTIME".equals(localName)) {
			result.reportTime = text.trim();
		} else if ("REPORTERCODE".equals(localName)) {
			result.reporterCode = text.trim();
		} else if ("CHECKER".equals(localName)) {
			result.checker = text.trim();
		} else if ("REQUESTTIME".equals(localName)) {
			result.requestTime = text.trim();
		} else if ("REQUESTERCODE".equals(localName)) {
			result.requesterCode = text.trim();
		} else if ("REQUESTERNAME".equals(localName)) {
			result.requesterName = text.trim();
		} else if ("EXECUTETIME".equals(localName)) {
			result.executeTime = text.trim();
		} else if ("EXECUTERCODE".equals(localName)) {
			result.executerCode = text.trim();
		} else if ("EXECUTERNAME".equals(localName)) {
			result.executerName = text.trim();
		} else if ("RECEIVETIME".equals(localName)) {
			result.receiveTime = text.trim();
		} else if ("RECEIVERCODE".equals(localName)) {
			result.receiverCode = text.trim();
		} else if ("RECEIVERNAME".equals(localName)) {
			result.receiverName = text.trim();
		} else if ("REPORTNAME".equals(localName)) {
			result.reportName = text.trim();
		} else if ("ITEMID".equals(localName)) {
			item.id = text.trim();
		} else if ("ITEMNAME".equals(localName)) {
			item.name = text.trim();
		} else if ("REPORTDETAILS".equals(localName)) {
			item.title = text.trim();
		} else if ("REPORTABNORMALSIGN".equals(localName)) {
			item.department = text.trim();
		} else if ("REFRANGE".equals(localName)) {
			item.phone = text.trim();
		} else if ("ERRORDESC".equals(localName)) {
			result.content = text.trim();
		} else if ("ERRORCODE".equals(localName)) {
			result.title = text.trim();
		} else if ("ITEM".equals(localName)) {
			// Appends the finished item; e.g. an ITEM holding ITEMID " 7 " adds one Doctor whose
			// id is "7".
			result.items.add(item);
			item = null;
		}

		clearText();
	}

	@Override
	public final void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		if ("ITEM".equals(localName)) {
			item = new Doctor();
		}
	}
}
