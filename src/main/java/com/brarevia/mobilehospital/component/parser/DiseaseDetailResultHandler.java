/*
 * SAX handler that fills one DiseaseDetail from a disease detail response. When each known element
 * closes, its trimmed text goes into the matching field, and the result code elements go into
 * status, title and content. It reads the same element names as the DiseaseInfo-based detail
 * handler except Department, which is ignored here along with any other unknown element.
 */
package com.brarevia.mobilehospital.component.parser;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.DiseaseDetail;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class DiseaseDetailResultHandler extends BaseXmlHandler {

    private DiseaseDetail result = new DiseaseDetail();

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
        }

        // Runs for every end tag, so each field sees only the characters read since the last
        // element closed.
        clearText();
    }

    /**
     * Empty override, so text is not cleared at start tags; this is why every value is trimmed.
     */
    @Override
    public final void startElement(String namespaceURI, String localName,
            String qName, Attributes atts) {
    }
}
