/*
 * SAX handler that reads RSPCODE into the record's imageUrl and RSPMSG into its extra field,
 * ignoring other elements.
 */
package com.brarevia.mobilehospital.component.parser;

import com.brarevia.mobilehospital.bean.BaseRecord;
import com.brarevia.mobilehospital.component.xml.BaseXmlHandler;

public final class RspCodeHandler extends BaseXmlHandler {

    private BaseRecord result = new RspCodeBean(this);

    @Override
    public final BaseRecord getBean() {
        return result;
    }

    /**
     * startElement is not overridden here, so the base class clears text at every start tag as
     * well as here.
     */
    @Override
    public final void endElement(String namespaceURI, String localName, String qName) {
        if (localName.equals("RSPCODE")) {
            result.imageUrl = text.trim();
        } else if (localName.equals("RSPMSG")) {
            result.extra = text.trim();
        }
        clearText();
    }
}
