/*
 * SAX handler that turns an organ list response into a ConsultList. Each Organ element becomes a
 * CodeName, with code from OrganID and name from OrganName, added to consults when the element
 * closes. Like the disease list handlers it matches a lowercase resultCode, so status stays unset
 * if the element is spelled ResultCode.
 */
package com.brarevia.mobilehospital.component.parser;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.CodeName;
import com.brarevia.mobilehospital.bean.ConsultList;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class OrganListHandler extends BaseXmlHandler {

    private ConsultList result = new ConsultList();
    /**
     * Only non-null inside an Organ element, so OrganID and OrganName must be nested there.
     */
    private CodeName organ;
    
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
        if (localName.equals("Organ")) {
            organ = new CodeName();
        }
    }

    @Override
    public final void endElement(String namespaceURI, String localName, String qName) {
        if ( localName.equals("OrganID") ) {
            organ.code = text.trim();
        } else if (localName.equals("OrganName")) {
            organ.name  = text.trim();
        } else if (localName.equals("resultCode")) {
            result.status = text.trim();
        } else if (localName.equals("errorCode")) {
            result.title = text.trim();
        } else if (localName.equals("errorDesc")) {
            result.content = text.trim();
        } else if (localName.equals("Organ")) {
            result.consults.add(organ);
            organ = null;
        }
        
        clearText();
    }
}
