/*
 * SAX handler that reads one page of a disease list into a HospitalListBean, appending a
 * DiseaseDetail that holds only the ID and name for each Disease element. Paging data is stored in
 * generic fields: PageNum goes to title2 and TotalPage to code, both as trimmed strings with no
 * numeric parsing.
 */
package com.brarevia.mobilehospital.component.parser;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.DiseaseDetail;
import com.brarevia.mobilehospital.bean.HospitalListBean;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class DiseasePageListHandler extends BaseXmlHandler {

    private HospitalListBean result = new HospitalListBean();
    /**
     * Created at each Disease start tag and reset to null after it is appended, so DiseaseID and
     * DiseaseName are only valid inside a Disease element.
     */
    private DiseaseDetail disease;
    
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
            disease = new DiseaseDetail();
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
        } else if (localName.equals("PageNum")) {
            result.title2 = text.trim();
        } else if (localName.equals("TotalPage")) {
            result.code = text.trim();
        } else if (localName.equals("Disease")) {
            result.items.add(disease);
            disease = null;
        }
        
        clearText();
    }
}
