/*
 * SAX handler that collects Disease elements into a ReminderList. A DiseaseInfo is created at each
 * Disease start tag, filled from DiseaseID and DiseaseName, and appended to reminders at the
 * Disease end tag. The status element is matched as lowercase resultCode, and equals is
 * case-sensitive, so an element spelled ResultCode would leave status unset.
 */
package com.brarevia.mobilehospital.component.parser;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.DiseaseInfo;
import com.brarevia.mobilehospital.bean.ReminderList;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class DiseaseListHandler extends BaseXmlHandler {

    private ReminderList result = new ReminderList();
    /**
     * Holds the item being built; it is null outside a Disease element, so the ID and name
     * elements must appear inside one.
     */
    private DiseaseInfo disease;
    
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
        if (localName.equals("Disease")) {
            disease = new DiseaseInfo();
        }
    }

    @Override
    public final void endElement(String namespaceURI, String localName, String qName) {
        if (localName.equals("DiseaseID")) {
            disease.diseaseId = text.trim();
        } else if (localName.equals("DiseaseName")) {
            disease.diseaseName = text.trim();
        } else if (localName.equals("resultCode")) {
            result.status = text.trim();
        } else if (localName.equals("errorCode")) {
            result.title = text.trim();
        } else if (localName.equals("errorDesc")) {
            result.content = text.trim();
        } else if (localName.equals("Disease")) {
            result.reminders.add(disease);
            disease = null;
        }
        
        clearText();
    }
}
