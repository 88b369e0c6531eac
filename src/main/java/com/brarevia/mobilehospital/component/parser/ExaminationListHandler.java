/*
 * SAX handler that builds an EntryListBean of examinations. Each Examination element yields a
 * PatientBean whose name holds the ExaminationID and whose idNo holds the ExaminationName, and
 * that bean is appended to entries when the element closes. ResultCode, errorCode and errorDesc
 * fill the list's status, title and content.
 */
package com.brarevia.mobilehospital.component.parser;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.EntryListBean;
import com.brarevia.mobilehospital.bean.PatientBean;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class ExaminationListHandler extends BaseXmlHandler {

    private EntryListBean result = new EntryListBean();
    /**
     * Current item; it exists only between an Examination start tag and its end tag, so the ID and
     * name elements must be nested inside one.
     */
    private PatientBean examination;

    @Override
    public final BaseRecord getBean() {
        return result;
    }

    @Override
    public final void endDocument() {
        super.endDocument();
    }

    @Override
    public final void startElement(String namespaceURI, String localName,
            String qName, Attributes atts) {
        if (localName.equals("Examination")) {
            examination = new PatientBean();
        }
    }

    @Override
    public final void endElement(String namespaceURI, String localName, String qName) {
        if (localName.equals("ExaminationID")) {
            examination.name = text.trim();
        } else if (localName.equals("ExaminationName")) {
            examination.idNo  = text.trim();
        } else if (localName.equals("ResultCode")) {
            result.status = text.trim();
        } else if (localName.equals("errorCode")) {
            result.title = text.trim();
        } else if (localName.equals("errorDesc")) {
            result.content = text.trim();
        } else if (localName.equals("Examination")) {
            result.entries.add(examination);
            // Nulling the reference ties the builder to one Examination element; the next start
            // tag creates a fresh bean.
            examination = null;
        }
        
        clearText();
    }
}
