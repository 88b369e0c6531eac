/*
 * SAX handler that fills one PatientBean from an examination detail response by reusing the bean's
 * fields. ExaminationID goes into name, ExaminationName into idNo and ExaminationDetail into
 * phone, each trimmed when its element closes. Result code elements fill status, title and
 * content, and readers of the record must use the same field mapping.
 */
package com.brarevia.mobilehospital.component.parser;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.PatientBean;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class ExaminationDetailHandler extends BaseXmlHandler {

    private PatientBean result = new PatientBean();

    @Override
    public final BaseRecord getBean() {
        return result;
    }

    @Override
    public final void endDocument() {
        super.endDocument();
    }

    @Override
    public final void endElement(String namespaceURI, String localName, String qName) {
        if (localName.equals("ExaminationID")) {
            result.name = text.trim();
        } else if (localName.equals("ExaminationName")) {
            result.idNo = text.trim();
        } else if (localName.equals("ExaminationDetail")) {
            result.phone = text.trim();
        } else if (localName.equals("ResultCode")) {
            result.status = text.trim();
        } else if (localName.equals("errorCode")) {
            result.title = text.trim();
        } else if (localName.equals("errorDesc")) {
            result.content = text.trim();
        }

        clearText();
    }

    /**
     * Does not clear text at start tags; trimming removes whitespace gathered before a value.
     */
    @Override
    public final void startElement(String namespaceURI, String localName,
            String qName, Attributes atts) {
    }

}
