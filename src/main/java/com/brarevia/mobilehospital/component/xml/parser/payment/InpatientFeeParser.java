/*
 * SAX handler that reads an inpatient fee query response into a FeeItemList. Each dsBodyDetail
 * element becomes one InpatientFeeInfo, filled through setters from its child tags and appended to
 * getItems() when it closes. Status and error details come from separate tags that write status,
 * title and content on the list itself.
 */
package com.brarevia.mobilehospital.component.xml.parser.payment;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.payment.FeeItemList;
import com.brarevia.mobilehospital.bean.payment.InpatientFeeInfo;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class InpatientFeeParser extends BaseXmlHandler {

    private FeeItemList result = new FeeItemList();

    private InpatientFeeInfo currentItem;

    @Override
    public final BaseRecord getBean() {
        return result;
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        // Both the wrapping result element and ResultCode write the status; the wrapper writes it
        // only when its own text is non-empty.
        if ("querytInPatientFeeInfoResult".equals(localName)) {
            if (text.trim().length() > 0) {
                result.status = text.trim();
            }
        } else if ("ResultCode".equals(localName)) {
            result.status = text.trim();
        } else if ("errorCode".equals(localName)) {
            result.title = text.trim();
        } else if ("err".equals(localName)) {
            result.content = text.trim();
        }  else if ("DrugName".equals(localName)) {
            currentItem.setHospitalNo(text.trim());
        } else if ("CurrentUnit".equals(localName)) {
            currentItem.setTotalFee(text.trim());

        } else if ("UnitPrice".equals(localName)) {
            currentItem.setPatientName(text.trim());

        } else if ("Qty".equals(localName)) {
            currentItem.setAdmissionTime(text.trim());

        } else if ("Specs".equals(localName)) {
            currentItem.setDepartment(text.trim());

        } else if ("TotCost".equals(localName)) {
            currentItem.setDoctorName(text.trim());

        } else if ("FeeDate".equals(localName)) {
            currentItem.setWard(text.trim());

        } else if ("NAME".equals(localName)) {
            currentItem.setBalance(text.trim());
        } else if ("dsBodyDetail".equals(localName)) {
            result.getItems().add(currentItem);
            currentItem = null;
        }
        clearText();
    }

    @Override
    public final void startElement(String uri, String localName, String name,
                                   Attributes attributes) {
        if ("dsBodyDetail".equals(localName)) {
            currentItem = new InpatientFeeInfo();

        }
    }

    @Override
    public final void endDocument() {
        super.endDocument();
    }

}
