/*
 * SAX handler that reads a fee batch response into a FeeBatch whose items list holds one
 * PaymentBillItem per RECORD element. The RECORD start tag creates the item, the OUT-prefixed
 * child tags fill its fields as trimmed strings, and the RECORD end tag appends it. RSPCODE,
 * RSPMSG or ERRORMSG, and UT_NAME_TYPE set fields on the batch itself.
 */
package com.brarevia.mobilehospital.component.xml.parser.payment;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.payment.FeeBatch;
import com.brarevia.mobilehospital.bean.payment.PaymentBillItem;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class FeeItemParser extends BaseXmlHandler {

    private FeeBatch result = new FeeBatch();

    private PaymentBillItem currentItem;

    @Override
    public final BaseRecord getBean() {
        return result;
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        if (localName.equals("RSPCODE")) {
            result.imageUrl = text.trim();
        } else if (localName.equals("RSPMSG") || localName.equals("ERRORMSG")) {
            result.extra = text.trim();
        } else if ("OUTITEMCLASS".equals(localName)) {
            currentItem.outItemClass = text.trim();
        } else if ("OUTITEMCODE".equals(localName)) {
            currentItem.outItemCode = text.trim();
        } else if ("OUTITEMNAME".equals(localName)) {
            currentItem.outItemName = text.trim();
        } else if ("OUTITEMSPEC".equals(localName)) {
            currentItem.outItemSpec = text.trim();
        } else if ("OUTAMOUNT".equals(localName)) {
            currentItem.outAmount = text.trim();
        } else if ("OUTUNITS".equals(localName)) {
            currentItem.outUnits = text.trim();
        } else if ("OUTPRICE".equals(localName)) {
            currentItem.outPrice = text.trim();
        } else if ("OUTCHARGES".equals(localName)) {
            currentItem.outCharges = text.trim();
        } else if ("UT_NAME_TYPE".equals(localName)) {
            result.note = text.trim();
        } else if (localName.equals("RECORD")) {
            result.items.add(currentItem);
            currentItem = null;
        }
        clearText();
    }

    @Override
    public final void startElement(String uri, String localName, String name,
                                   Attributes attributes) {
        if (localName.equals("RECORD")) {
            currentItem = new PaymentBillItem();
        }
    }

    @Override
    public final void endDocument() {
        super.endDocument();
    }

}
