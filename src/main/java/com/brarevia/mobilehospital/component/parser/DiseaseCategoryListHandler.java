/*
 * SAX handler that turns a disease category list response into a RegisterList. Each
 * DiseaseCategory element becomes a CodePair, built between its start and end tags and then
 * appended to registers. ResultCode, errorCode and errorDesc fill the list's status, title and
 * content, and callers read the filled record through getBean once parsing ends.
 */
package com.brarevia.mobilehospital.component.parser;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.bean.CodePair;
import com.brarevia.mobilehospital.bean.RegisterList;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

import org.xml.sax.Attributes;

public final class DiseaseCategoryListHandler extends BaseXmlHandler {

    private RegisterList result = new RegisterList();
    /**
     * Non-null only between a DiseaseCategory start tag and its end tag, so the ID and name
     * elements must sit inside one.
     */
    private CodePair category;
    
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
        if (localName.equals("DiseaseCategory")) {
            category = new CodePair();
        }
    }

    @Override
    public final void endElement(String namespaceURI, String localName, String qName) {
        if ( localName.equals("DiseaseCategoryID") ) {
            // The startElement override here does not clear the text, so trim drops whitespace
            // buffered before this element.
            category.code = text.trim();
        } else if (localName.equals("DiseaseCategoryName")) {
            category.text = text.trim();
        } else if (localName.equals("ResultCode")) {
            result.status = text.trim();
        } else if (localName.equals("errorCode")) {
            result.title = text.trim();
        } else if (localName.equals("errorDesc")) {
            result.content = text.trim();
        } else if (localName.equals("DiseaseCategory")) {
            result.registers.add(category);
            category = null;
        }
        
        clearText();
    }

}
