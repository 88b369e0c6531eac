/*
 * SAX handler that fills a single DiseaseInfo from a disease detail response. When each known
 * element closes, its trimmed text is copied into the matching field. There is no nesting or list,
 * so elements are matched by local name alone and the last one with a given name wins; unknown
 * elements are ignored. ResultCode, errorCode and errorDesc go into the inherited status, title
 * and content fields.
 */
package com.brarevia.mobilehospital.component.parser;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.DiseaseInfo;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class DiseaseDetailHandler extends BaseXmlHandler {

    private DiseaseInfo result = new DiseaseInfo();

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
        if (localName.equals("DiseaseID")) {
            result.diseaseId = text.trim();
        } else if (localName.equals("DiseaseName")) {
            result.diseaseName = text.trim();
        } else if (localName.equals("DiseaseSummary")) {
            result.summary = text.trim();
        } else if (localName.equals("Symptom")) {
            result.symptom = text.trim();
        } else if (localName.equals("HealthCare")) {
            result.healthCare = text.trim();
        } else if (localName.equals("Pathology")) {
            result.pathology = text.trim();
        } else if (localName.equals("Identification")) {
            result.identification = text.trim();
        } else if (localName.equals("Complication")) {
            result.complication = text.trim();
        } else if (localName.equals("Prevention")) {
            result.prevention = text.trim();
        } else if (localName.equals("ResultCode")) {
            result.status = text.trim();
        } else if (localName.equals("errorCode")) {
            result.title = text.trim();
        } else if (localName.equals("errorDesc")) {
            result.content = text.trim();
        } else if (localName.equals("Department")) {
            result.department = text.trim();
        }

        // Clearing after every end tag, known or not, keeps one element's text from leaking into
        // the next field.
        clearText();
    }

    /**
     * Left empty, so unlike the base class it does not clear text at each start tag; the trim
     * calls strip the whitespace that builds up in between.
     */
    @Override
    public final void startElement(String namespaceURI, String localName,
            String qName, Attributes atts) {
    }
}
