/*
 * SAX handler that fills a single FeeSummary entirely from the attributes of LEAF elements.
 * Element text is never read, and endElement only clears it. If several LEAF elements occur, each
 * one overwrites the fields, so the last one wins.
 */
package com.brarevia.mobilehospital.component.xml.parser.payment;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.payment.FeeSummary;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

/**
 * 住院日志解析控件
 *
 * @see com.brarevia.mobilehospital.component.xml.BaseXmlHandler
 */
public final class PatientInfoParser extends BaseXmlHandler {

    private FeeSummary result = new FeeSummary();

    @Override
    public final BaseRecord getBean() {
        return result;
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        clearText();
    }

    @Override
    public final void startElement(String uri, String localName, String name,
                                   Attributes attributes) {
        if ("LEAF".equals(localName)) {
            // Attributes.getValue returns null for a missing attribute, so any absent field is
            // stored as null. status and content then copy those same values.
            result.imageUrl = attributes.getValue("AppCode");
            result.extra = attributes.getValue("ErrorMsg");

            result.status = result.imageUrl;
            result.content = result.extra;

            result.amount = attributes.getValue("DeptName");
            result.date = attributes.getValue("InDate");
            result.department = attributes.getValue("Name");
            result.patientId = attributes.getValue("PatientNO");
            result.name = attributes.getValue("PID");
            result.status2 = attributes.getValue("State");
        }
    }

    @Override
    public final void endDocument() {
        super.endDocument();
    }

}
