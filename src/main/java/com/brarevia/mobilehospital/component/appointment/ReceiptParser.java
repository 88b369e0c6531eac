/*
 * Reads an appointment result response into a single AppointInfo. There are no repeated records,
 * so every tag writes straight onto result in endElement, and startElement does nothing. The
 * status code and message each accept two tag names: APPCODE or RSPCODE for imageUrl, and ERRORMSG
 * or RSPMSG for extra. If both appear, the one closed later wins. The remaining OUT* tags fill
 * receipt fields such as flow id, receipt stream number, register time and patient id, all as
 * trimmed strings.
 */
package com.brarevia.mobilehospital.component.appointment;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.patient.AppointInfo;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 
 * 预约结果的状态信息解析
 *
 */
public final class ReceiptParser extends BaseXmlHandler {

    private AppointInfo result = new AppointInfo();

    @Override
    public final BaseRecord getBean() {
        return result;
    }

    @Override
    public final void startElement(String uri, String localName, String name,
            Attributes attributes) {
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        // Matching is on localName only, and the qualified name argument is ignored. An element
        // with an unlisted name is skipped but still reaches clearText below.
        if ("APPCODE".equals(localName) || "RSPCODE".equals(localName)) {
            result.imageUrl = text.trim();
        } else if ("ERRORMSG".equals(localName) || "RSPMSG".equals(localName)) {
            result.extra = text.trim();
        } else if ("OUTFLOWID".equals(localName)) {
            result.flowId = text.trim();
        } else if ("OUTRCPTSTREAMNO".equals(localName)) {
            result.receiptStreamNo= text.trim();
        } else if ("OUTREGISTERTIME".equals(localName)) {
            result.registerTime = text.trim();
        } else if ("OUTADDRESS".equals(localName)) {
            result.address = text.trim();
        } else if ("OUTORDERNO".equals(localName)) {
            result.orderNo = text.trim();
        } else if ("OUTRECEIVERNO".equals(localName)) {
            result.receiverNo = text.trim();
        } else if ("OUTRECEIVER".equals(localName)) {
            result.receiver = text.trim();
        } else if ("OUTPATIENTID".equals(localName)) {
            result.patientId = text.trim();
        } else if ("OUTHSPNO".equals(localName)) {
            result.hspNo = text.trim();
        }else if ("OUTMZ_NO".equals(localName)) {
            result.mzNo = text.trim();
        }else if ("OUTPRE_NO".equals(localName)) {
            result.preNo = text.trim();
        }
        clearText();
    }
    
    @Override
    public final void endDocument() {
        super.endDocument();
    }
}
