/*
 * SAX handler that reads a registration payment history into a FeeHistory holding one
 * PaymentRecord per RECORD element. The RECORD start tag creates the record, the OUT-prefixed
 * child tags set its fields as trimmed strings, and the RECORD end tag appends it to records and
 * clears the reference. RSPCODE and RSPMSG fill imageUrl and extra on the history.
 */
package com.brarevia.mobilehospital.component.xml.parser.payment;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.payment.FeeHistory;
import com.brarevia.mobilehospital.bean.payment.PaymentRecord;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class RegistrationParser extends BaseXmlHandler {

    private FeeHistory result = new FeeHistory();

    private PaymentRecord currentItem;

    @Override
    public final BaseRecord getBean() {
        return result;
    }

    /**
     * Tags are matched by calling equals on localName, so this relies on a namespace-aware SAX
     * parser that reports a non-null local name. With namespace processing off, localName can be
     * empty, and then no tag matches and only the text is cleared.
     */
    @Override
    public final void endElement(String uri, String localName, String name) {
        if (localName.equals("RSPCODE")) {
            result.imageUrl = text.trim();
        } else if (localName.equals("RSPMSG")) {
            result.extra = text.trim();
        } else if (localName.equals("OUTPRENO")) {
            currentItem.preNo = text.trim();
        } else if (localName.equals("OUTDEPTCODE")) {
            currentItem.deptCode = text.trim();
        } else if (localName.equals("OUTDEPTNAME")) {
            currentItem.deptName = text.trim();
        } else if (localName.equals("OUTDOCTOR")) {
            currentItem.doctor = text.trim();
        } else if (localName.equals("OUTDOCTORNAME")) {
            currentItem.doctorName = text.trim();
        } else if (localName.equals("OUTWINDOWNO")) {
            currentItem.windowNo = text.trim();
        } else if (localName.equals("OUTPERSONNELTYPE")) {
            currentItem.personnelType = text.trim();
        } else if (localName.equals("OUTSELFBILLFLAG")) {
            currentItem.selfBillFlag = text.trim();
        } else if (localName.equals("OUTNOSELFBILLREASON")) {
            currentItem.noSelfBillReason = text.trim();
        } else if (localName.equals("OUTFLOWID")) {
            currentItem.flowId = text.trim();
        } else if (localName.equals("OUTREGISTERPAYSTATE")) {
            currentItem.registerPayState = text.trim();
        } else if (localName.equals("RECORD")) {
            result.records.add(currentItem);
            currentItem = null;
        }
        clearText();
    }

    @Override
    public final void startElement(String uri, String localName, String name,
                                   Attributes attributes) {
        if (localName.equals("RECORD")) {
            currentItem = new PaymentRecord();
        }
    }

    @Override
    public final void endDocument() {
        super.endDocument();
    }

}
