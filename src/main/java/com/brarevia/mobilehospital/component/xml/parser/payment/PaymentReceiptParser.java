/*
 * SAX handler that reads a payment receipt response into one PrescriptionInfo. It copies the
 * trimmed text of RSPCODE, ERRORMSG and three OUT-prefixed tags into its fields. There are no
 * per-item objects, so a repeated tag simply replaces the earlier value.
 */
package com.brarevia.mobilehospital.component.xml.parser.payment;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.payment.PrescriptionInfo;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class PaymentReceiptParser extends BaseXmlHandler {

    private PrescriptionInfo result = new PrescriptionInfo();

    @Override
    public final BaseRecord getBean() {
        return result;
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        if ("RSPCODE".equals(localName)) {
            result.imageUrl = text.trim();
        } else if ("ERRORMSG".equals(localName)) {
            result.extra = text.trim();
        } else if ("OUTFLOWJFID".equals(localName)) {
            result.doctor = text.trim();
        } else if ("OUTJFSTREAMNO".equals(localName)) {
            result.drug = text.trim();
        } else if ("OUTRCPTNO".equals(localName)) {
            result.dosage = text.trim();
        }
        clearText();
    }

    /**
     * Nothing happens at start tags, because every value this parser needs is element text handled
     * in endElement.
     */
    @Override
    public final void startElement(String uri, String localName, String name,
                                   Attributes attributes) {
    }

}
